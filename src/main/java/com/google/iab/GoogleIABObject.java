/*
 * Thin wrapper over IabHelper for Google Play in-app billing. The constructor creates the helper
 * with the given key and starts its setup with the caller's listener. The other public methods
 * pass purchase, result, consume and inventory calls on to that helper. Purchases use the activity
 * given at construction and request code 10001, so the host's onActivityResult must pass results
 * to handleActivityResult. After onDestroy clears the helper, the forwarding methods must not be
 * called, since each one dereferences it.
 */
package com.google.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Purchase;
import com.drarorex.util.JumpwsSDkLoger;

import java.util.List;

public class GoogleIABObject {

    public IabHelper mHelper;
    Activity mActivity = null;

    private void setHelper(IabHelper value) {
        this.mHelper = value;
    }

    public IabHelper getHelper() {
        return mHelper;
    }

    public GoogleIABObject(Activity activity, String key, IabHelper.OnIabSetupFinishedListener setupListener) {
        mActivity = activity;
        this.initIabHelper(activity, key, setupListener);
    }

    /**
     * Disposes the helper if present and nulls it; calling it twice is harmless because of the
     * null check.
     */
    public void onDestroy() {
        if (this.getHelper() != null)
            this.getHelper().dispose();

        mHelper = null;
    }

    // request code for the purchase flow
    static final int RC_REQUEST = 10001;

    /**
     * Debug logging is switched on after startSetup has already been called with the listener.
     */
    private void initIabHelper(Context ctx, String key, IabHelper.OnIabSetupFinishedListener setupListener) {
        setHelper(new IabHelper(ctx, key));
        getHelper().startSetup(setupListener);
        // Turn Debug on
        getHelper().enableDebugLogging(true);
    }

    private void log(String msg) {
        JumpwsSDkLoger.e("GoogleIABObject", msg);
    }

    /**
     * Always uses RC_REQUEST, the code IabHelper will look for when the result comes back through
     * handleActivityResult.
     */
    public void launchPurchaseFlow(String sku, IabHelper.OnIabPurchaseFinishedListener listener, String extraData) {
        getHelper().launchPurchaseFlow(mActivity, sku, RC_REQUEST, listener, extraData);
    }

    /**
     * Returns the helper's boolean answer, boxed, telling whether the result belonged to its
     * purchase flow.
     */
    public Boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return getHelper().handleActivityResult(requestCode, resultCode, data);
    }

    public void consumeAsync(Purchase purchase, IabHelper.OnConsumeFinishedListener listener) {
        getHelper().consumeAsync(purchase, listener);
    }

    public void queryInventoryAsync(IabHelper.QueryInventoryFinishedListener listener) {
        getHelper().queryInventoryAsync(listener);
    }

    /**
     * The flag and the extra SKU list are passed unchanged to the matching IabHelper overload; the
     * result arrives on the listener.
     */
    public void queryInventoryAsync(boolean querySkuDetails,
                                    IabHelper.QueryInventoryFinishedListener listener) {
        getHelper().queryInventoryAsync(querySkuDetails, listener);
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    IabHelper.QueryInventoryFinishedListener listener) {
        getHelper().queryInventoryAsync(querySkuDetails, moreSkus, listener);
    }
}
