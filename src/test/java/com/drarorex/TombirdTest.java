/*
 * Robolectric tests of Tombird, the activity whose static entry points reach the SDK for login,
 * logout, pay and product lists, and which also plays video, shows web views, opens browser links
 * and reports device info. setUp clears SDK singletons and launches Tombird from the package's
 * launcher intent, which runs its start-up and SDK init. Its content view holds the game surface
 * at index 0 and a FrameLayout for web views at index 1; webLayer and videoView find that layer
 * and the video view laid over the decor view. Results given through static hooks are read from
 * ShadowTombird's lists and flags, and calls that reach the server are waited for with
 * TestSupport.await.
 */
package com.drarorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.vending.billing.util.IabHelper;
import com.drarorex.activity.DrarorexLoginActivity;
import com.android.vending.billing.util.SkuDetails;
import com.drarorex.host.ShadowTombird;
import com.drarorex.mobile300.Tombird;
import com.drarorex.mobile300.VideoView;
import com.drarorex.util.DrarorexSdkUser;
import com.drarorex.util.PayOrganEnum;
import com.google.pay.JPayInfo;

import java.util.Arrays;

import jump.android.google.GooglePayActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TombirdTest {
    private Tombird tombird;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        tombird = Robolectric.buildActivity(Tombird.class, launcher).setup().get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Index 1 of the content view is the web layer; its first child wraps the WebView itself.
     */
    private ViewGroup webLayer() {
        return (ViewGroup) ((ViewGroup) tombird.findViewById(android.R.id.content)).getChildAt(1);
    }

    @Test
    public void launchShowsGameViewAndInitsSdk() {
        ViewGroup content = tombird.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(content.getChildAt(1) instanceof FrameLayout);
        assertTrue(Tombird.JmpIsInited);
        // Launch sets both of these values, which the getters would otherwise refuse with
        // IllegalArgumentException.
        assertEquals("YOUR_GOOGLE_PLAY_PUBLIC_KEY", DrarorexSdkUser.getInstance().getGoogle_Erciyuan_Key());
        assertEquals("YOUR_KOCHAVA_APP_ID", DrarorexSdkUser.getInstance().getKochava_App_Id());
        assertFalse(ShadowLog.getLogsForTag("Bugly").isEmpty());
        // isLogin is called only for its log line; the last entry under the class-name tag must
        // read "islogin:false", as nobody has logged in yet.
        DrarorexSdkUser.getInstance().isLogin();
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(DrarorexSdkUser.class.getName());
        assertEquals("islogin:false", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void onLoginOpensLoginScreenAndKeepsServerToken() {
        String name = TestSupport.newName();
        // The account is registered but not logged in, so the login screen has an account to use.
        TestSupport.register(name);
        Tombird.OnLogin();
        idle();
        // Idling lets the work OnLogin queued on the main looper run; it opens
        // DrarorexLoginActivity rather than logging in directly.
        Intent next = shadowOf(tombird).getNextStartedActivity();
        assertEquals(DrarorexLoginActivity.class.getName(), next.getComponent().getClassName());

        DrarorexLoginActivity login = Robolectric.buildActivity(DrarorexLoginActivity.class, next).setup().get();
        // Views are found through the login module's R ids, and the password is typed as plain
        // text, the same one used to register.
        TestSupport.type(login, com.drarorex.login.R.id.userName, name);
        TestSupport.type(login, com.drarorex.login.R.id.password, "secret1");
        login.findViewById(com.drarorex.login.R.id.bt_login).performClick();
        // Once the server answers, Tombird's token equals the SDK's client token, the jump-login
        // flag is set and the login screen finishes itself.
        TestSupport.await(Tombird::IsLogin);
        assertEquals(DrarorexSdkUser.getInstance().getClientToken(), Tombird.GetToken());
        assertTrue(Tombird.IsJumpLogin());
        assertTrue(login.isFinishing());
    }

    @Test
    public void onLogoutClearsTheLogin() {
        TestSupport.registerAndLogin();
        assertTrue(Tombird.IsLogin());
        // After logout the token reads as an empty string, not null.
        Tombird.OnLogout();
        idle();
        assertFalse(Tombird.IsLogin());
        assertEquals("", Tombird.GetToken());
        assertFalse(Tombird.IsJumpLogin());
    }

    @Test
    public void doPayOrdersForTheSavedAccountAndOpensGooglePlay() {
        String name = TestSupport.registerAndLogin();
        // The pay activity only starts after the server answers the order request, so the test
        // waits for any started activity. Of the arguments, 77, 5 and 35 are checked as game guid,
        // product id and price, the last two as strings.
        Tombird.DoPay(1, 77, 5, 35, "Gems", 100);
        TestSupport.await(() -> shadowOf(tombird).peekNextStartedActivity() != null);
        Intent pay = shadowOf(tombird).getNextStartedActivity();
        assertEquals(GooglePayActivity.class.getName(), pay.getComponent().getClassName());
        JPayInfo info = (JPayInfo) pay.getSerializableExtra("payInfo");
        assertEquals(name, info.getUsreName());
        assertEquals(77, info.getGameGuid());
        assertEquals("5", info.getReProductId());
        assertEquals("35", info.getProductPrice());
        assertEquals(PayOrganEnum.ePayOrganGooglePlay.value(), info.getPayOrgan());
        // The server numbers orders upward from 1001, so any positive value shows one was
        // assigned.
        assertTrue(info.getOrderNO() > 0);
    }

    @Test
    public void productListEndsWithZeroRow() {
        // The requested ids come from ShadowTombird.productIds; only 11 has details registered, so
        // 12 is left out of the answer.
        ShadowTombird.productIds.addAll(Arrays.asList(11, 12));
        IabHelper.addProduct(new SkuDetails("11", "inapp", "Gems", "100 gems", 1990000, "USD"));
        Tombird.ReqGooglePlayProductInfo();
        TestSupport.await(() -> !ShadowTombird.products.isEmpty());
        // Each row is id|type|price|title|description|currency, with 1.99 coming from 1990000
        // divided by one million; a row with id 0 and empty fields closes the list.
        assertEquals(Arrays.asList("11|inapp|1.99|Gems|100 gems|USD", "0||0.0|||"), ShadowTombird.products);
    }

    @Test
    public void productListWithNoneFoundIsMinusOne() {
        ShadowTombird.productIds.add(13);
        Tombird.ReqGooglePlayProductInfo();
        TestSupport.await(() -> !ShadowTombird.products.isEmpty());
        // When no requested id has details, the answer is a single row with id -1, and no 0 row
        // follows.
        assertEquals(Arrays.asList("-1||0.0|||"), ShadowTombird.products);
    }

    private VideoView videoView() {
        ViewGroup decor = (ViewGroup) tombird.getWindow().getDecorView();
        // The video view is added as the decor view's last child, above all else; null means it
        // has been removed.
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last instanceof VideoView ? (VideoView) last : null;
    }

    @Test
    public void videoPlaysMutedUntilItEnds() {
        Tombird.PlayVedio("intro.mp4", false);
        idle();
        // Muting and the playing flag are set as soon as the queued work runs.
        assertTrue(ShadowTombird.audioMuted);
        assertTrue(ShadowTombird.videoPlaying);
        VideoView video = videoView();
        // With skipping off, a touch leaves the video in place.
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(videoView() != null);
        // The player's end of playback (no video asset ships, so the test plays the player's part).
        video.onCompletion(null);
        // Completion removes the view and clears both the mute and the playing flag.
        assertNull(videoView());
        assertFalse(ShadowTombird.audioMuted);
        assertFalse(ShadowTombird.videoPlaying);
    }

    @Test
    public void skippableVideoEndsOnTouch() {
        Tombird.PlayVedio("missing.mp4", true);
        idle();
        // With skipping on, one ACTION_UP ends playback at once and unmutes.
        videoView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertNull(videoView());
        assertFalse(ShadowTombird.audioMuted);
    }

    @Test
    public void webViewOpensMovesShowsAndGoes() {
        tombird.openWebview("http://127.0.0.1:18080/pay/web?a=1", 10, 20, 300, 200);
        idle();
        // The first call builds the WebView inside a wrapper in the web layer and loads the URL.
        WebView web = (WebView) ((ViewGroup) webLayer().getChildAt(0)).getChildAt(0);
        assertEquals("http://127.0.0.1:18080/pay/web?a=1", shadowOf(web).getLastLoadedUrl());
        // A second call reuses the same WebView: it loads the new URL and moves it by its layout
        // margins, so the left margin becomes the new x of 30.
        tombird.openWebview("http://127.0.0.1:18080/pay/web?a=2", 30, 40, 300, 200);
        idle();
        assertEquals("http://127.0.0.1:18080/pay/web?a=2", shadowOf(web).getLastLoadedUrl());
        assertEquals(30, ((LinearLayout.LayoutParams) web.getLayoutParams()).leftMargin);
        // Hiding sets the whole web layer INVISIBLE; removeWebView then empties the layer but
        // keeps the layer itself.
        tombird.ShowWebview(false);
        idle();
        assertEquals(View.INVISIBLE, webLayer().getVisibility());
        tombird.removeWebView();
        idle();
        assertEquals(0, webLayer().getChildCount());
    }

    @Test
    public void urlsGoToTheBrowser() {
        // The URL goes out as the data of a started browser intent.
        tombird.OpenWebBroser("http://example.invalid/a");
        assertEquals("http://example.invalid/a", shadowOf(tombird).getNextStartedActivity().getDataString());
        assertTrue(Tombird.openUrl("http://example.invalid/b"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(tombird).getNextStartedActivity().getAction());
        // With activity checks on, Robolectric refuses an intent that no activity resolves, so
        // openUrl reports false for the third URL.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(Tombird.openUrl("http://example.invalid/c"));
    }

    @Test
    public void deviceAndAppInfo() {
        assertEquals(1, Tombird.getVersionCode());
        assertEquals("1.0", Tombird.getVersionName());
        assertEquals(0, Tombird.getPublicKey());
        // getDeviceID matches the SDK's getImei for this activity.
        assertEquals(DrarorexSdkUser.getInstance().getImei(tombird), Tombird.getDeviceID());
        // Robolectric's audio system has no primary output, so both properties are absent.
        assertEquals(0, Tombird.GetDSPBufferSize());
        assertEquals(0, Tombird.GetSampleRate());
    }
}
