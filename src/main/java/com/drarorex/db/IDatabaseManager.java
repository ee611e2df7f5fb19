/*
 * Declares the order store interface and the IDType keys that DatabaseManager.queryInterface uses
 * to choose which store to return.
 */
package com.drarorex.db;

import com.drarorex.bean.GooglePayOrder;

import java.util.List;

public interface IDatabaseManager {
	
	public interface IDBMGooglePayManager {
		public static final IDType ID = IDType.ID_GOOGLEPLAY_ORDER;
		public void insertOrder(String orderId, String signature, String sigdata,
				int orderstate);

		public void updateOrderState(String orderId);

		public List<GooglePayOrder> queryAll(int orderstate);

		public void deleteAll();
	}
	public enum IDType {
		ID_GOOGLEPLAY_ORDER;
	}
	
}
