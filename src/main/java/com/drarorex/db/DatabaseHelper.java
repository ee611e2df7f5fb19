/*
 * Opens the SQLite file db_jump_sdk.db and defines its only table, the Google Play order table in
 * TOrder. SQLiteOpenHelper calls onCreate when the file is first created. It calls onUpgrade when
 * the stored version is older than the one requested, and onUpgrade drops the table and builds it
 * again.
 */
package com.drarorex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	public static final int DATABASE_VERSION = 1;
	public static final String USER_DATABASE_NAME_PREFIX = "db_jump_sdk";
	public static final String USER_DATABASE_NAME_SUFFIX = ".db";
	public static final String ID = "_id";

	public DatabaseHelper(Context context) {
		super(context, USER_DATABASE_NAME_PREFIX + USER_DATABASE_NAME_SUFFIX,
				null, DATABASE_VERSION);
	}

	/**
	 * A version above the stored one makes the next open call onUpgrade.
	 */
	public DatabaseHelper(Context context, int version) {
		super(context, USER_DATABASE_NAME_PREFIX + USER_DATABASE_NAME_SUFFIX,
				null, version);
	}

	// 创建一个数据表（当数据库文件创建时）
	@Override
	public void onCreate(SQLiteDatabase db) {
		TOrder.creatTable(db);

	}

	// 数据库版本升级时，删除旧表后重新创建
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any stored orders are lost here, including ones not yet reported.
		TOrder.upgradeTable(db);
		onCreate(db);
	}

	/**
	 * This removes the whole file, not just the table. Context.deleteDatabase returns false if
	 * nothing was deleted.
	 */
	public boolean deleteDatabase(Context context) {
		return context.deleteDatabase(USER_DATABASE_NAME_PREFIX + USER_DATABASE_NAME_SUFFIX);
	}

	// 查看该方法所在类的代码, 能够静态看出类中所有的数据库结构信息
	public static class TOrder {
		public static final String TABLE_NAME = "googleplay_order_tab";
		public static final String ORDER_ID = "order_id";
		public static final String SIGNATURE = "signature";
		public static final String JSON_PURCHASE_INFO = "sigdata";
		public static final String ORDER_STATE = "orderstate";

		private static void creatTable(SQLiteDatabase db) {

			// DBMGooglePay inserts rows by position, so changing the column order here also
			// changes its INSERT.
			String sql = "CREATE TABLE IF NOT EXISTS "
					+ TOrder.TABLE_NAME
					+ "("
					+ ID
					+ " INTEGER DEFAULT '0' NOT NULL PRIMARY KEY AUTOINCREMENT,"
					+ TOrder.ORDER_ID + " TEXT UNIQUE NOT NULL,"
					+ TOrder.SIGNATURE + " TEXT NOT NULL ," + TOrder.JSON_PURCHASE_INFO
					+ " TEXT NOT NULL," + TOrder.ORDER_STATE
					+ " INTEGER NOT NULL)";
			db.execSQL(sql);
		}

		private static void upgradeTable(SQLiteDatabase db) {
			db.execSQL("DROP TABLE IF EXISTS " + TOrder.TABLE_NAME);
		}
	}

}
