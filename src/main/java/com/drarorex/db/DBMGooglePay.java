/*
 * Reads and writes Google Play purchase records in the TOrder table through a SQLiteDatabase that
 * the caller supplies; DatabaseManager passes its writable one. An order is stored with a state
 * number and can be listed by that state. It can also be set to state 10 by its order id, or
 * removed together with all the others.
 */
package com.drarorex.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarorex.bean.GooglePayOrder;
import com.drarorex.db.DatabaseHelper.TOrder;

import java.util.ArrayList;
import java.util.List;

public class DBMGooglePay implements IDatabaseManager.IDBMGooglePayManager {

	private SQLiteDatabase db;

	public DBMGooglePay(SQLiteDatabase db) {
		this.db = db;
	}

	@Override
	public void insertOrder(String orderId, String signature, String sigdata,
			int orderstate) {
		// A null orderId is skipped without error, which matches the NOT NULL order_id column.
		if (orderId != null) {
			db.beginTransaction();
			try {
				// Passing null first lets _id autoincrement, and the other values must follow the
				// column order order_id, signature, sigdata, orderstate. A repeated orderId breaks
				// the UNIQUE constraint, so execSQL throws and endTransaction rolls back.
				db.execSQL("INSERT INTO " + TOrder.TABLE_NAME
						+ " VALUES(null,?,?,?,?)", new Object[] { orderId,
						signature, sigdata, orderstate });
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}

		}
	}

	@Override
	public void updateOrderState(String orderId) {
		ContentValues cv = new ContentValues();
		// State 10 marks an order as reported, so DatabaseManager's queryAll(1) no longer returns
		// it.
		cv.put(TOrder.ORDER_STATE, 10);
		db.update(TOrder.TABLE_NAME, cv, TOrder.ORDER_ID + "=?",
				new String[] { String.valueOf(orderId) });
	}

	@Override
	public List<GooglePayOrder> queryAll(int orderstate) {
		String sql = "select * from " + TOrder.TABLE_NAME + " where "
				+ TOrder.ORDER_STATE + "=" + orderstate;
		Cursor cursor = db.rawQuery(sql, null);
		List<GooglePayOrder> list = new ArrayList<GooglePayOrder>();

		// If no row matches, the loop never runs and an empty list is returned. _id is read only
		// for the printed line.
		while (cursor.moveToNext()) {
			int _id = cursor.getInt(cursor.getColumnIndex(DatabaseHelper.ID));
			String orderId = cursor.getString(cursor
					.getColumnIndex(TOrder.ORDER_ID));
			String signature = cursor.getString(cursor
					.getColumnIndex(TOrder.SIGNATURE));
			String sigdata = cursor.getString(cursor
					.getColumnIndex(TOrder.JSON_PURCHASE_INFO));
			int order_state = cursor.getInt(cursor
					.getColumnIndex(TOrder.ORDER_STATE));
			System.out.println("_Id" + _id + "orderId:" + orderId
					+ "order_state:" + order_state);
			list.add(new GooglePayOrder(orderId, signature, sigdata, order_state));
		}
		cursor.close();
		return list;
	}

	@Override
	public void deleteAll() {
		db.beginTransaction();
		try {
			// A null where clause removes every row in the table.
			db.delete(TOrder.TABLE_NAME, null, null);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

}
