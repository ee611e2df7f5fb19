/*
 * Static helpers that read and write boolean and string values by key. Each call fetches the
 * shared preferences again, and writes are committed before the method returns.
 */
package com.drarorex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values go into a single private preferences file named "drarorex_config".
 */
public final class SpUtils {
	private static final String name = "drarorex_config";
	private static final int mode = Context.MODE_PRIVATE;
	
	/**
	 * Stores and reads values by key in the "drarorex_config" shared preferences
	 */
	
	public static final void putBoolean(Context context, String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(name, mode);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean(key, value);
		// commit writes synchronously on the calling thread, and its success result is ignored.
		edit.commit();
	}
	
	public static final void putString(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(name, mode);
		SharedPreferences.Editor edit = sp.edit();
		// A null value removes the key rather than storing null.
		edit.putString(key, value);
		edit.commit();
	}
	
	public static final boolean getBoolean(Context context, String key, boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences(name, mode);
		// If the key holds a value of another type, SharedPreferences throws ClassCastException
		// instead of returning defValue.
		return sp.getBoolean(key, defValue);
	}
	
	public static final String getString(Context context, String key, String defValue) {
		SharedPreferences sp = context.getSharedPreferences(name, mode);
		 return sp.getString(key, defValue);
	}
	
}
