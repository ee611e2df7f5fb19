/*
 * Robolectric tests of the SDK's public calls: init, login state, logout, FaceBookObject login
 * results, failed HTTPS posts, Track log lines and the stored pay-order table. setUp clears the
 * SDK singletons through TestSupport.reset and initialises the SDK on a fresh activity, and the
 * init field records every code sent to the init listener. Calls that reach the local account
 * server answer later, so tests wait with TestSupport.await, which runs the main looper until a
 * condition holds or ten seconds pass. The orders helper fetches the pay-order table, which only
 * works after init.
 */
package com.drarorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import com.drarorex.TestSupport.Calls;
import com.drarorex.db.DatabaseManager;
import com.drarorex.db.IDatabaseManager;
import com.drarorex.http.HttpUtils;
import com.drarorex.kochava.Track;
import com.drarorex.listener.OnResponsetListener;
import com.drarorex.util.DrarorexSDK;
import com.drarorex.util.DrarorexSdkUser;
import com.facebook.login.FaceBookObject;
import com.facebook.login.LoginManager;
import com.google.pay.JPayInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    /**
     * JUnit builds a new instance for each test, so every test gets an empty recorder; setUp hands
     * it to init so tests can check codes sent both at init and on later SDK events.
     */
    private final Calls init = new Calls();
    private Activity host;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        host = TestSupport.initSdk(init);
    }

    /**
     * Fetched on each call rather than kept in a field, because reset clears DatabaseManager's
     * static state and the last test expects this lookup to throw once that has happened.
     */
    private static IDatabaseManager.IDBMGooglePayManager orders() {
        return DatabaseManager.queryInterface(IDatabaseManager.IDBMGooglePayManager.class,
                IDatabaseManager.IDBMGooglePayManager.ID);
    }

    @Test
    public void initReadsSettingsAndResendsStoredNotifications() throws Exception {
        // Init has already reported exactly one code, 100, before the test body runs, and getRate
        // gives back "1" from what init loaded.
        assertEquals(Arrays.asList(100), init.codes);
        assertEquals("1", DrarorexSDK.getInstance().getRate());
        String name = TestSupport.registerAndLogin();
        JPayInfo info = new JPayInfo();
        info.setUsreName(name);
        info.setGameInfo(1007);
        info.setGameGuid(77);
        info.setReProductId("5");
        info.setProductPrice("35");
        info.setQuantity(1);
        Calls order = new Calls();
        DrarorexSdkUser.getInstance().doOverseasPay(info, order);
        // The order request answers from the server; 10001 is the code whose message object holds
        // the JSON with the order number SN that the server issued.
        TestSupport.await(() -> order.codes.contains(10001));
        String sn = String.valueOf(new JSONObject(order.lastObj.toString()).getInt("SN"));
        // The payload puts SN before the first "|", followed by the game guid 77 and the account
        // name set on info, because the server's notify handler reads the order number from that
        // first field.
        String purchase = new JSONObject().put("developerPayload", sn + "|77|" + name).toString();
        orders().insertOrder(sn, "signature", purchase, 1);

        // Clearing the singletons and initialising again acts as a new launch: the state-1 row
        // must survive it, be resent, and end up under state 10 once the server accepts its order
        // number.
        TestSupport.reset();
        TestSupport.initSdk(new Calls());
        TestSupport.await(() -> orders().queryAll(10).size() == 1);
        assertTrue(orders().queryAll(1).isEmpty());
    }

    @Test
    public void failedHttpsPostsReachTheErrorCallback() {
        List<String> answers = new CopyOnWriteArrayList<>();
        OnResponsetListener listener = new OnResponsetListener() {
            @Override
            public void OnResponse(String result) {
                answers.add(result);
            }

            @Override
            public void OnResponseError(int resultCode) {
                answers.add("error " + resultCode);
            }
        };
        // The account server stand-in speaks plain HTTP, so no TLS connection to it can be made.
        new HttpUtils().httpPost("https://127.0.0.1:18080/oauth/login", new ArrayList<NameValuePair>(), listener);
        // The Map overload must fail the same way as the NameValuePair list overload above.
        new HttpUtils().httpPost("https://127.0.0.1:18080/oauth/login", new HashMap<String, Object>(), listener);
        // Both posts report through OnResponseError, so each answer reads "error 100000".
        TestSupport.await(() -> answers.size() == 2);
        assertEquals(Arrays.asList("error 100000", "error 100000"), answers);
    }

    @Test
    public void logoutClearsStateAndReports10000() {
        // A logged-in account gives logout state to clear; 10000 is reported synchronously, with
        // no await, and the client token is null afterwards.
        TestSupport.registerAndLogin();
        Calls calls = new Calls();
        DrarorexSdkUser.getInstance().logout(calls);
        assertEquals(Arrays.asList(10000), calls.codes);
        assertFalse(DrarorexSdkUser.getInstance().isLogin());
        assertNull(DrarorexSdkUser.getInstance().getClientToken());
    }

    @Test
    public void facebookLoginReportsToCallerAndInitListener() {
        FaceBookObject facebook = new FaceBookObject();
        Calls caller = new Calls();
        facebook.initFaceBookLogin(host, caller);
        // Request code 1 and an intent holding only a user id give a successful result, reported
        // as 11000 both to the listener passed here and to the one given to init.
        facebook.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_USER_ID, "fb-1"));
        assertEquals(Arrays.asList(11000), caller.codes);
        assertTrue(init.codes.contains(11000));
        assertEquals("fb-1", DrarorexSdkUser.getInstance().getFaceBookClientToken().getUserId());

        // Any result other than RESULT_OK, here with no intent, is reported as 11001 to both
        // listeners, after the earlier 11000.
        facebook.onActivityResult(1, Activity.RESULT_FIRST_USER, null);
        assertEquals(Arrays.asList(11000, 11001), caller.codes);
        assertTrue(init.codes.contains(11001));
    }

    @Test
    public void stateCallsAndTheirRefusals() {
        DrarorexSdkUser user = DrarorexSdkUser.getInstance();
        // Functions are checked by name: "recoverypassword" is supported, "pay" is not.
        assertTrue(DrarorexSDK.getInstance().isFunctionSupported("recoverypassword"));
        assertFalse(DrarorexSDK.getInstance().isFunctionSupported("pay"));
        // Every call must throw IllegalArgumentException: the two getters because nothing has set
        // their values in this fresh SDK, the two setters because an empty or null value is
        // refused. fail throws an AssertionError, which this catch does not take, so any call that
        // returns fails the test.
        for (Runnable call : new Runnable[] {user::getKochava_App_Id, user::getGoogle_Erciyuan_Key,
                () -> user.setKochava_App_Id(""), () -> user.setGoogle_Erciyuan_Key(null)}) {
            try {
                call.run();
                fail("accepted");
            } catch (IllegalArgumentException expected) {
            }
        }
        user.setKochava_App_Id("kochava-1");
        assertEquals("kochava-1", user.getKochava_App_Id());
        // The device id is the same on repeated calls for one activity.
        assertEquals(user.getImei(host), user.getImei(host));

        TestSupport.registerAndLogin();
        // switchLogin keeps the session logged in; clear ends it and drops the token, as logout
        // does but without a listener.
        user.switchLogin();
        assertTrue(user.isLogin());
        user.clear();
        assertFalse(user.isLogin());
        assertNull(user.getClientToken());
    }

    @Test
    public void trackSendsEventsToKochava() {
        Track track = Track.getInstance(host);
        track.evenb("level", "3");
        HashMap<String, String> receipt = new HashMap<>();
        receipt.put("purchaseData", "{}");
        track.eventWithReceipt("Purchase", "{\"sum\":\"35\"}", receipt);
        track.setAttributionHandler();
        // The checks read back the exact lines logged under the "Kochava" tag: event name and
        // data, and for a receipt the name, the JSON value and the map's toString form.
        assertTrue(ShadowLog.getLogsForTag("Kochava").stream().anyMatch(item -> item.msg.equals("event level data=3")));
        assertTrue(ShadowLog.getLogsForTag("Kochava").stream()
                .anyMatch(item -> item.msg.equals("eventWithReceipt Purchase value={\"sum\":\"35\"} receipt={purchaseData={}}")));
        // With no attribution received, getAttributionData gives an empty string, not null.
        assertEquals("", track.getAttributionData());
    }

    @Test
    public void orderStoreInsertsQueriesUpdatesAndDeletes() throws Exception {
        IDatabaseManager.IDBMGooglePayManager orders = orders();
        orders.insertOrder("1001", "sig1", "data1", 1);
        orders.insertOrder("1002", "sig2", "data2", 1);
        // A row without an order number is not stored, so only two rows count under state 1 below.
        orders.insertOrder(null, "sig3", "data3", 1);
        assertEquals(2, orders.queryAll(1).size());
        // Updating 1001 moves it from state 1 to state 10, which leaves 1002 as the only state-1
        // row, so get(0) then gives data2.
        orders.updateOrderState("1001");
        assertEquals("sig1", orders.queryAll(10).get(0).getSignature());
        assertEquals("data2", orders.queryAll(1).get(0).getSigdata());
        orders.deleteAll();
        assertTrue(orders.queryAll(1).isEmpty() && orders.queryAll(10).isEmpty());

        // After the singletons are cleared and before any init, fetching the table throws a
        // RuntimeException.
        TestSupport.reset();
        try {
            orders();
            fail("queried before init");
        } catch (RuntimeException expected) {
        }
    }
}
