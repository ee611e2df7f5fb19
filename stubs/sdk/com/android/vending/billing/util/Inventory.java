// Stand-in for the Google Play in-app billing helper, which is not served here: what one
// inventory query found (owned purchases and catalogue details), keyed by SKU.
package com.android.vending.billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    Inventory() {
    }

    void addSkuDetails(SkuDetails details) {
        skuDetails.put(details.getSku(), details);
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    /** Returns null when the SKU was not asked for or is not in the catalogue. */
    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    /** Returns null when the SKU is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    @Override
    public String toString() {
        return "Inventory{skuDetails=" + skuDetails.keySet() + ", purchases=" + purchases.keySet() + "}";
    }
}
