/*
 * Keeps one database instance for the whole process. init opens the writable database, wraps it in
 * DBMGooglePay, and at once sends a notify request for each order still in state 1. Other code
 * gets the order store through queryInterface with the interface class and its IDType. init must
 * be called first, or queryInterface throws.
 */
package com.drarorex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;

import com.drarorex.bean.GooglePayOrder;
import com.drarorex.listener.DrarorexSDKListener;
import com.drarorex.util.DrarorexSdkUser;
import com.drarorex.util.UserWrapper;

import java.util.List;

public class DatabaseManager implements IDatabaseManager {
	private static DatabaseManager manager;
	private SQLiteDatabase db;
	private IDBMGooglePayManager dbmMGooglePay;
	/**
	 * helper is static so that the static deleteDatabase can reach it without an instance.
	 */
	private static DatabaseHelper helper;

	private DatabaseManager(Context context) {
		helper = new DatabaseHelper(context);

		db = helper.getWritableDatabase();
		initSubInterface(db);
		// This must come after initSubInterface, which sets the dbmMGooglePay this method reads.
		sendGooglePlayOrder();
	}

	private void initSubInterface(SQLiteDatabase db) {
		dbmMGooglePay = new DBMGooglePay(db);
	}

	public static void deleteDatabase(Context context, String uuid) {
		if (helper != null) {
			helper.deleteDatabase(context);
		}
	}

	public static void init(Context context) {
		// Later calls, even with another Context, keep the first instance.
		if (manager == null) {
			manager = new DatabaseManager(context);
		}
	}

	public static <T> T queryInterface(Class<T> clazz, IDType interfaceId) {
		if (manager == null) {
			throw new RuntimeException("manager 没有初始化");
		}
		return manager.getInterface(clazz, interfaceId);
	}

	@SuppressWarnings("unchecked")
	private <T> T getInterface(Class<T> clazz, IDType interfaceId) {
		// The result is null if clazz is null, if the id does not match, or if the store is not of
		// clazz. For example, IDBMGooglePayManager.class with ID_GOOGLEPLAY_ORDER returns
		// dbmMGooglePay.
		IDatabaseManager.IDBMGooglePayManager manager = null;
		if (clazz != null) {
			switch (interfaceId) {
			case ID_GOOGLEPLAY_ORDER:
				if (clazz.isInstance(this.dbmMGooglePay)) {
					manager = this.dbmMGooglePay;
				} else {
					manager = null;
				}
				break;

			default:
				manager = null;
				break;
			}

		}
		return (T) manager;
	}

	// 重新通知状态为 1 的订单，成功后更新其状态
	private void sendGooglePlayOrder() {
		if (dbmMGooglePay != null) {
			List<GooglePayOrder> googlePayOrders = dbmMGooglePay.queryAll(1);
			for (int i = 0; i < googlePayOrders.size(); i++) {
				GooglePayOrder googlePayOrder = googlePayOrders.get(i);
				// Each order gets its own request and callback, and a reply may arrive after the
				// constructor has returned.
				DrarorexSdkUser.getInstance().doGooglePayNotify(
						googlePayOrder.getSignature(),
						googlePayOrder.getSigdata(), new DrarorexSDKListener() {

							@Override
							public void onCallBack(Message msg) {
								switch (msg.what) {
								case UserWrapper.GOOGLEPAY_SUCCES:
									// The row updated is the one whose id the reply carries in
									// msg.obj, not one taken from googlePayOrder.
									String orderid = msg.obj.toString();
									if (orderid != null) {
										dbmMGooglePay.updateOrderState(orderid);
									}
									break;

								default:
									break;
								}
							}
						});

			}

		}
	}
}
