/*
 * Callback handed the SkuDetails list from a Google Play product query.
 */
package com.drarorex.listener;

import com.android.vending.billing.util.SkuDetails;

import java.util.List;

public interface GoogleQueryInventoryListener {
    public void QueryInventoryListener(List<SkuDetails> skus);
}
