// Stand-in for the Google Play in-app billing helper, which is not served here: one product
// of the store's catalogue, as registered through IabHelper.addProduct.
package com.android.vending.billing.util;

public class SkuDetails {
    private final String sku;
    private final String type;
    private final String title;
    private final String description;
    private final long priceAmountMicros;
    private final String priceCode;

    public SkuDetails(String sku, String type, String title, String description,
            long priceAmountMicros, String priceCode) {
        this.sku = sku;
        this.type = type;
        this.title = title;
        this.description = description;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCode = priceCode;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** Price in millionths of the currency unit; the capital G matches the project's calls. */
    public long GetPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCode() {
        return priceCode;
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + ", type=" + type + ", title=" + title
                + ", priceAmountMicros=" + priceAmountMicros + ", priceCode=" + priceCode + "}";
    }
}
