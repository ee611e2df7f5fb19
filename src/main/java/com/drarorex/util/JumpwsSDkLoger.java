/*
 * Thin wrappers over android.util.Log at debug, error and warning level. mDebug is a static flag,
 * so one setDebug call switches logging for every caller in the process.
 */
package com.drarorex.util;

import android.util.Log;

/**
 * SDK logging through android.util.Log, shown only after setDebug(true).
 */
public class JumpwsSDkLoger {
	private static boolean mDebug = false;

	public static void setDebug(boolean debug) {
		mDebug = debug;
	}

	public static void d(String tag, String msg) {
		if (mDebug) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (mDebug) {
			Log.e(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (mDebug) {
			Log.w(tag, msg);
		}
	}
}
