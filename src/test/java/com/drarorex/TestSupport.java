package com.drarorex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.android.vending.billing.util.IabHelper;
import com.blue.pay.Thailand.LanreVanObject;
import com.drarorex.db.DatabaseManager;
import com.drarorex.host.AccountServer;
import com.drarorex.host.ShadowTombird;
import com.drarorex.kochava.Track;
import com.drarorex.listener.DrarorexSDKListener;
import com.drarorex.util.DrarorexSDK;
import com.drarorex.util.DrarorexSdkUser;
import com.drarorex.util.MD5Util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Shared setup of the tests: fresh SDK singletons, the account server stand-in, waiting. */
public final class TestSupport {
    /**
     * The counter keeps apart names made in the same millisecond.
     */
    private static int accounts;

    /** Records every code a listener is given, and the last message object. */
    public static class Calls implements DrarorexSDKListener {
        public final List<Integer> codes = new ArrayList<>();
        public Object lastObj;

        @Override
        public void onCallBack(Message msg) {
            codes.add(msg.what);
            lastObj = msg.obj;
        }
    }

    /** The SDK keeps process-wide singletons that would outlive a test: start each test anew. */
    public static void reset() throws Exception {
        for (Class<?> c : new Class<?>[] {DrarorexSDK.class, DrarorexSdkUser.class, DatabaseManager.class, Track.class}) {
            // Any of these names a class lacks is skipped; the null target passed to set suits
            // static fields only.
            for (String name : new String[] {"mInstance", "manager", "mTrack"}) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    f.set(null, null);
                } catch (NoSuchFieldException ignored) {
                }
            }
        }
        // The billing, pay and Tombird stubs keep their own static state, so it is cleared here
        // too.
        IabHelper.reset();
        LanreVanObject.setPaid(false);
        ShadowTombird.productIds.clear();
        ShadowTombird.products.clear();
        // The server outlives reset and keeps its accounts and orders, which is why every test
        // makes a new account name.
        AccountServer.start();
    }

    /** A plain activity with the SDK initialised on it, reporting to {@code init}. */
    public static Activity initSdk(Calls init) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DrarorexSDK.getInstance().init(host, 835294, init);
        return host;
    }

    /** Runs the main looper until the condition holds (answers come from server threads). */
    public static void await(BooleanSupplier condition) {
        // Ten seconds in all; the condition is checked before each round.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling delivers what server threads posted to the main looper, and the short sleep
            // lets those threads run.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String newName() {
        // For example, at a time whose millis end in 12345 and with counter 0 the name is
        // "u123450".
        return "u" + (System.currentTimeMillis() % 100000000) + (accounts++);
    }

    /** Registers the account with password "secret1" through the SDK. */
    public static void register(String name) {
        Calls calls = new Calls();
        // The password is sent as its MD5, the same way login sends it, so the pair matches.
        DrarorexSdkUser.getInstance().register(name, MD5Util.setStringToMd5("secret1"), calls);
        // Only 500 ends the wait; any other answer runs until the timeout.
        await(() -> calls.codes.contains(500));
    }

    /** Registers a new account (password "secret1") through the SDK and logs it in. */
    public static String registerAndLogin() {
        String name = newName();
        register(name);
        login(name, "secret1");
        return name;
    }

    /** Logs the account in through the SDK and waits for its 200. */
    public static void login(String name, String password) {
        Calls calls = new Calls();
        DrarorexSdkUser.getInstance().login(name, MD5Util.setStringToMd5(password), calls);
        // Only 200 ends the wait; a refused login runs until the timeout.
        await(() -> calls.codes.contains(200));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
