/*
 * Tests the Google Play and LanreVan payment screens and the pay dialog under Robolectric. Each
 * test resets the SDK, sets a billing key and logs in a new user. Billing purchases count as paid
 * only after IabHelper.setPurchasesPaid(true). The SDK starts pay screens from the host activity;
 * awaitStarted waits for that intent and checks it, and the tests then build the target activity
 * from it.
 */
package com.drarorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.util.IabHelper;
import com.blue.pay.Thailand.LanreVanObject;
import com.drarorex.TestSupport.Calls;
import com.drarorex.bean.GooglePayOrder;
import com.drarorex.db.DatabaseManager;
import com.drarorex.db.IDatabaseManager;
import com.drarorex.login.R;
import com.drarorex.util.DrarorexSdkUser;
import com.drarorex.view.PayDialog;
import com.google.pay.JPayInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jump.android.blue.LanreVanActivity;
import jump.android.google.GooglePayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Activity host;
    private String name;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        host = TestSupport.initSdk(new Calls());
        DrarorexSdkUser.getInstance().setGoogle_Erciyuan_Key("test-key");
        name = TestSupport.registerAndLogin();
    }

    /**
     * A fixed order for the given user: game info 1007, game id 77, product 5, one unit at price
     * 35, named Gems.
     */
    private JPayInfo order(String user) {
        JPayInfo info = new JPayInfo();
        info.setUsreName(user);
        info.setGameInfo(1007);
        info.setGameGuid(77);
        info.setReProductId("5");
        info.setQuantity(1);
        info.setProductPrice("35");
        info.setProductName("Gems");
        return info;
    }

    /**
     * The screen is started asynchronously, so this polls peekNextStartedActivity before it takes
     * the intent.
     */
    private Intent awaitStarted(Class<?> screen) {
        TestSupport.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private GooglePayActivity googlePay(JPayInfo info) {
        Intent intent = new Intent(host, GooglePayActivity.class).putExtra("payInfo", info);
        return Robolectric.buildActivity(GooglePayActivity.class, intent).setup().get();
    }

    @Test
    public void unpaidGooglePlayPurchaseShowsPayFailure() {
        DrarorexSdkUser.getInstance().doGooglePay(host, order(name));
        // The JPayInfo is read back from the started intent, so the screen runs with exactly what
        // the SDK put there.
        GooglePayActivity pay = googlePay((JPayInfo) awaitStarted(GooglePayActivity.class).getSerializableExtra("payInfo"));
        // Purchases are not marked paid here, so the screen finishes with the pay_failure toast.
        TestSupport.await(pay::isFinishing);
        assertEquals(pay.getString(R.string.pay_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidGooglePlayPurchaseIsConsumedTrackedAndNotified() {
        IabHelper.setPurchasesPaid(true);
        DrarorexSdkUser.getInstance().doGooglePay(host, order(name));
        GooglePayActivity pay = googlePay((JPayInfo) awaitStarted(GooglePayActivity.class).getSerializableExtra("payInfo"));
        TestSupport.await(pay::isFinishing);
        assertEquals("Pay Success", ShadowToast.getTextOfLatestToast());
        // A paid purchase is consumed, shows Pay Success and logs a tracking purchase event that
        // carries its receipt.
        assertTrue(ShadowLog.getLogsForTag("Kochava").stream().anyMatch(item -> item.msg.startsWith("eventWithReceipt Purchase")));
    }

    @Test
    public void unconfirmedNotificationIsStoredForResend() {
        IabHelper.setPurchasesPaid(true);
        JPayInfo info = order(name);
        // The screen is built directly with order number 999999, without the SDK's order step. The
        // notification goes unconfirmed, so one row is stored whose signed data joins order
        // number, game id and user with bars.
        info.setOrderNO(999999);
        GooglePayActivity pay = googlePay(info);
        TestSupport.await(pay::isFinishing);
        List<GooglePayOrder> stored = DatabaseManager.queryInterface(IDatabaseManager.IDBMGooglePayManager.class,
                IDatabaseManager.IDBMGooglePayManager.ID).queryAll(1);
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).getSigdata().contains("999999|77|" + name));
    }

    @Test
    public void payDialogButtonsOpenTheirPayScreens() {
        PayDialog dialog = new PayDialog(host);
        dialog.setjPayInfo(order(name));
        // create has to run before findViewById can find the dialog's buttons. The second dialog
        // below is only created, not shown, and its click still works.
        dialog.create();
        dialog.show();
        dialog.findViewById(R.id.google_pay).performClick();
        awaitStarted(GooglePayActivity.class);

        dialog = new PayDialog(host);
        dialog.setjPayInfo(order(name));
        dialog.create();
        dialog.findViewById(R.id.blue_Pay).performClick();
        JPayInfo sent = (JPayInfo) awaitStarted(LanreVanActivity.class).getSerializableExtra("payInfo");
        // Blue pay starts LanreVanActivity with a JPayInfo whose order number the SDK has filled
        // in with a positive value.
        assertTrue(sent.getOrderNO() > 0);
    }

    @Test
    public void payDialogOrderFailureShowsPayFailed() {
        PayDialog dialog = new PayDialog(host);
        // An order for an account that was never registered fails and ends with a Pay failed
        // toast.
        dialog.setjPayInfo(order("nobody1"));
        dialog.create();
        dialog.findViewById(R.id.google_pay).performClick();
        TestSupport.awaitToast("Pay failed");
    }

    @Test
    public void lanreVanPaysTheGamePriceInHundredths() {
        // Price 35 reaches payByUI as 3500, in hundredths, along with the game info and product
        // name.
        Intent intent = new Intent(host, LanreVanActivity.class).putExtra("payInfo", order(name));
        LanreVanActivity pay = Robolectric.buildActivity(LanreVanActivity.class, intent).setup().get();
        TestSupport.awaitToast("Pay Fail");
        assertTrue(pay.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("LanreVan").stream()
                .anyMatch(item -> item.msg.equals("payByUI gameInfo=1007 price=3500 propsName=Gems")));
        // Exactly two toasts are shown in this run, the latest being Pay Fail.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void storeQueryRefusesBadArguments() {
        // A null activity, a null or empty sku list and a null listener must each throw
        // IllegalArgumentException.
        ArrayList<String> skus = new ArrayList<>(Arrays.asList("11"));
        assertRefused(() -> DrarorexSdkUser.getInstance().googleQueryInventory(null, skus, list -> { }));
        assertRefused(() -> DrarorexSdkUser.getInstance().googleQueryInventory(host, null, list -> { }));
        assertRefused(() -> DrarorexSdkUser.getInstance().googleQueryInventory(host, new ArrayList<>(), list -> { }));
        assertRefused(() -> DrarorexSdkUser.getInstance().googleQueryInventory(host, skus, null));
    }

    /**
     * Fails the test unless the call throws IllegalArgumentException; any other exception
     * propagates and fails the test too.
     */
    private static void assertRefused(Runnable call) {
        try {
            call.run();
            fail("accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
