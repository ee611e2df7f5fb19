// Stand-in for the Google Play in-app billing helper, which is not served here: a
// process-wide local "store"; every listener is posted to the main looper, never called inline.
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class IabHelper {
    private static final String TAG = "Billing";

    private static final int RESPONSE_OK = 0;
    private static final int RESPONSE_ERROR = 6;
    private static final int RESPONSE_ITEM_ALREADY_OWNED = 7;
    private static final int RESPONSE_ITEM_NOT_OWNED = 8;

    // The store, shared by every helper in the process; guarded by IabHelper.class.
    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<String, SkuDetails>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();
    private static boolean purchasesPaid = false;
    private static long nextOrder = 1;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean disposed = false;

    public IabHelper(Context context, String base64PublicKey) {
        Log.i(TAG, "IabHelper created key=" + base64PublicKey
                + " package=" + (context == null ? null : context.getPackageName()));
    }

    /** Test hook: adds (or replaces) a product in the store's catalogue. */
    public static synchronized void addProduct(SkuDetails details) {
        catalogue.put(details.getSku(), details);
    }

    /** Test hook: whether purchase flows get paid; false (answer unpaid) unless a test sets it. */
    public static synchronized void setPurchasesPaid(boolean paid) {
        purchasesPaid = paid;
    }

    /** Test hook: empties the catalogue and the owned purchases, and makes purchases unpaid again. */
    public static synchronized void reset() {
        catalogue.clear();
        owned.clear();
        purchasesPaid = false;
    }

    public void enableDebugLogging(boolean enable) {
        Log.i(TAG, "enableDebugLogging " + enable);
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        Log.i(TAG, "startSetup");
        final IabResult result = new IabResult(RESPONSE_OK, "Setup successful.");
        post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(result);
            }
        });
    }

    public void dispose() {
        Log.i(TAG, "dispose");
        disposed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** No flow here goes through an activity result, so there is never one to handle. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "handleActivityResult requestCode=" + requestCode + " resultCode=" + resultCode
                + ": not a billing result");
        return false;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            final OnIabPurchaseFinishedListener listener, String extraData) {
        Log.i(TAG, "launchPurchaseFlow sku=" + sku + " requestCode=" + requestCode
                + " extraData=" + extraData);
        Purchase purchase = null;
        IabResult result;
        synchronized (IabHelper.class) {
            if (!purchasesPaid) {
                result = new IabResult(RESPONSE_ERROR, "Purchase of " + sku + " was not paid (unpaid).");
            } else if (owned.containsKey(sku)) {
                result = new IabResult(RESPONSE_ITEM_ALREADY_OWNED,
                        "Item already owned: " + sku + " must be consumed before it is bought again.");
            } else {
                purchase = newPurchase(sku, extraData);
                owned.put(sku, purchase);
                result = new IabResult(RESPONSE_OK, "Success");
            }
        }
        Log.i(TAG, "launchPurchaseFlow -> " + result + " purchase=" + purchase);
        final IabResult finalResult = result;
        final Purchase finalPurchase = purchase;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onIabPurchaseFinished(finalResult, finalPurchase);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        IabResult result;
        synchronized (IabHelper.class) {
            Purchase current = purchase == null ? null : owned.get(purchase.getSku());
            if (current != null && current.getOrderId().equals(purchase.getOrderId())) {
                owned.remove(purchase.getSku());
                result = new IabResult(RESPONSE_OK, "Successful consume of sku " + purchase.getSku());
            } else {
                result = new IabResult(RESPONSE_ITEM_NOT_OWNED, "Item not owned: " + purchase);
            }
        }
        Log.i(TAG, "consumeAsync " + purchase + " -> " + result);
        final IabResult finalResult = result;
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase, finalResult);
            }
        });
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(true, null, listener);
    }

    public void queryInventoryAsync(boolean querySkuDetails, QueryInventoryFinishedListener listener) {
        queryInventoryAsync(querySkuDetails, null, listener);
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
            final QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory();
        synchronized (IabHelper.class) {
            Set<String> asked = new LinkedHashSet<String>();
            if (moreSkus != null) {
                asked.addAll(moreSkus);
            }
            for (Purchase purchase : owned.values()) {
                inventory.addPurchase(purchase);
                asked.add(purchase.getSku());
            }
            if (querySkuDetails) {
                for (String sku : asked) {
                    SkuDetails details = catalogue.get(sku);
                    if (details != null) {
                        inventory.addSkuDetails(details);
                    }
                }
            }
        }
        final IabResult result = new IabResult(RESPONSE_OK, "Inventory refresh successful.");
        Log.i(TAG, "queryInventoryAsync querySkuDetails=" + querySkuDetails
                + " moreSkus=" + (moreSkus == null ? null : new ArrayList<String>(moreSkus))
                + " -> " + inventory);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(result, inventory);
            }
        });
    }

    /** Runs the listener call later on the main looper, unless this helper is disposed by then. */
    private void post(final Runnable call) {
        if (disposed) {
            Log.i(TAG, "helper disposed: listener not called");
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!disposed) {
                    call.run();
                }
            }
        });
    }

    // Caller holds the IabHelper.class lock.
    private static Purchase newPurchase(String sku, String developerPayload) {
        String orderId = "local-order-" + (nextOrder++);
        String json;
        try {
            JSONObject object = new JSONObject();
            object.put("orderId", orderId);
            object.put("productId", sku);
            object.put("purchaseTime", System.currentTimeMillis());
            object.put("developerPayload", developerPayload == null ? JSONObject.NULL : developerPayload);
            object.put("purchaseToken", UUID.randomUUID().toString());
            json = object.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Purchase(sku, orderId, developerPayload, json, sign(json));
    }

    // Base64 of the SHA-256 digest of the JSON: a checksum, not Google's key signature, so a
    // server that verifies against the Play public key will reject it.
    private static String sign(String json) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(json.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
