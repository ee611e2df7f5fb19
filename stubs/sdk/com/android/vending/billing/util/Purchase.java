// Stand-in for the Google Play in-app billing helper, which is not served here: one owned
// purchase made through IabHelper.launchPurchaseFlow.
package com.android.vending.billing.util;

public class Purchase {
    private final String sku;
    private final String orderId;
    private final String developerPayload;
    private final String originalJson;
    private final String signature;

    Purchase(String sku, String orderId, String developerPayload, String originalJson,
            String signature) {
        this.sku = sku;
        this.orderId = orderId;
        this.developerPayload = developerPayload;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "Purchase{sku=" + sku + ", orderId=" + orderId + ", json=" + originalJson + "}";
    }
}
