/*
 * Tests the bind-phone, change-password and pay screens under Robolectric against the local
 * account server. Each test starts from a reset SDK, an init listener that records callback codes,
 * and a freshly registered user who is logged in. The SDK calls start a screen from the host
 * activity, and openFromHost turns that started intent into a live activity. Server results come
 * back asynchronously, so tests poll with TestSupport.await before they check toasts or recorded
 * codes.
 */
package com.drarorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.drarorex.TestSupport.Calls;
import com.drarorex.activity.DrarorexBindPhoneActivity;
import com.drarorex.activity.DrarorexPayActivity;
import com.drarorex.activity.DrarorexUpdatePwdActivity;
import com.drarorex.activity.DrarorexWebPayActivity;
import com.drarorex.host.AccountServer;
import com.drarorex.login.R;
import com.drarorex.util.DrarorexSdkUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Collects the codes the SDK reports to its init listener; the tests only check whether a code
     * is present.
     */
    private final Calls init = new Calls();
    private Activity host;
    private String name;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        host = TestSupport.initSdk(init);
        // The logged-in account name, which the pay screen shows and the password test logs in
        // with again.
        name = TestSupport.registerAndLogin();
    }

    /**
     * Takes the intent the host started last and checks it targets the expected screen. It then
     * runs the activity through create, start and resume with that intent, so the extras reach it.
     */
    private <T extends Activity> T openFromHost(Class<T> screen) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void bindPhoneWithTheSmsCode() {
        DrarorexSdkUser.getInstance().openBindPhone(host);
        DrarorexBindPhoneActivity bind = openFromHost(DrarorexBindPhoneActivity.class);
        // A ten-digit number is refused on the device with a toast, before any request is sent.
        TestSupport.type(bind, R.id.phone, "1381234567");
        bind.findViewById(R.id.bt_code).performClick();
        assertEquals(bind.getString(R.string.incorrect_phone_number), ShadowToast.getTextOfLatestToast());

        TestSupport.type(bind, R.id.phone, "13812345678");
        TestSupport.type(bind, R.id.password, "secret1");
        Button code = bind.findViewById(R.id.bt_code);
        code.performClick();
        // The code button shows 60 and is disabled as soon as the countdown starts.
        assertEquals("60", code.getText().toString());
        assertFalse(code.isClickable());
        TestSupport.await(() -> AccountServer.lastCode("13812345678") != null);

        // Appending a digit makes the code wrong, which must record 601 and show the SMS error
        // toast.
        TestSupport.type(bind, R.id.code, AccountServer.lastCode("13812345678") + "9");
        bind.findViewById(R.id.bt_bind).performClick();
        TestSupport.await(() -> init.codes.contains(601));
        assertEquals(bind.getString(R.string.SMS_VERIFICATION_ERROR), ShadowToast.getTextOfLatestToast());

        TestSupport.type(bind, R.id.code, AccountServer.lastCode("13812345678"));
        bind.findViewById(R.id.bt_bind).performClick();
        // The correct code binds the number and records 600.
        TestSupport.awaitToast(bind.getString(R.string.binding_success));
        assertTrue(init.codes.contains(600));
    }

    @Test
    public void updatePasswordChecksFieldsThenClearsAndCloses() {
        DrarorexSdkUser.getInstance().openUpdatePassword(host);
        DrarorexUpdatePwdActivity update = openFromHost(DrarorexUpdatePwdActivity.class);
        TestSupport.type(update, R.id.old_password, "secret1");
        // With all three fields the same, the new-equals-old check fires first. After the new
        // password changes, the confirmation mismatch fires.
        TestSupport.type(update, R.id.new_password, "secret1");
        TestSupport.type(update, R.id.confirm_password, "secret1");
        update.findViewById(R.id.bt_update).performClick();
        assertEquals(update.getString(R.string.new_and_original_password_equally), ShadowToast.getTextOfLatestToast());
        TestSupport.type(update, R.id.new_password, "secret2");
        update.findViewById(R.id.bt_update).performClick();
        assertEquals(update.getString(R.string.twice_password_atypism), ShadowToast.getTextOfLatestToast());

        TestSupport.type(update, R.id.confirm_password, "secret2");
        update.findViewById(R.id.bt_update).performClick();
        // A successful change closes the screen and logs the user out, so a fresh login with the
        // new password must work.
        TestSupport.await(update::isFinishing);
        assertEquals(update.getString(R.string.update_password_success), ShadowToast.getTextOfLatestToast());
        assertFalse(DrarorexSdkUser.getInstance().isLogin());
        TestSupport.login(name, "secret2");
    }

    @Test
    public void payScreenShowsBalanceAndOpensThePayPage() {
        // 77 is the game id, which must come through to the pay URL as GuId.
        DrarorexSdkUser.getInstance().openPay(host, 77);
        DrarorexPayActivity pay = openFromHost(DrarorexPayActivity.class);
        assertEquals(name, ((TextView) pay.findViewById(R.id.accountName)).getText().toString());
        // The balance panel is shown only once the balance reply arrives.
        TestSupport.await(() -> pay.findViewById(R.id.ll_balance_view).getVisibility() == View.VISIBLE);
        assertEquals("0", ((TextView) pay.findViewById(R.id.balance)).getText().toString());

        // Recharge with no amount, then with no pay type, gives the two warning toasts in that
        // order.
        pay.findViewById(R.id.recharge_bt).performClick();
        assertEquals(pay.getString(R.string.choice_recharge_money), ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.ten_yuan).performClick();
        pay.findViewById(R.id.recharge_bt).performClick();
        assertEquals(pay.getString(R.string.choice_pay_method), ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.WeChat).performClick();
        pay.findViewById(R.id.recharge_bt).performClick();

        Intent page = shadowOf(pay).getNextStartedActivity();
        String url = page.getStringExtra("PAY_URL");
        assertTrue(url, url.startsWith("http://127.0.0.1:18080/pay/web?"));
        // The ten button gives PayAmt=10.00, and the chosen pay-type button gives PayType=2.
        assertTrue(url, url.contains("PayAmt=10.00") && url.contains("PayType=2") && url.contains("GuId=77"));
        // The pay screen closes itself after it hands off to the web page.
        assertTrue(pay.isFinishing());
        DrarorexWebPayActivity web = Robolectric.buildActivity(DrarorexWebPayActivity.class, page).setup().get();
        // The web screen's only content is the WebView, the first child of android.R.id.content.
        WebView view = (WebView) ((android.view.ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void payScreenRefusesAnInvalidGameId() {
        // Game id 0 must be refused on the device with the guid_error toast, and the progress view
        // must stay hidden.
        DrarorexSdkUser.getInstance().openPay(host, 0);
        DrarorexPayActivity pay = openFromHost(DrarorexPayActivity.class);
        TestSupport.await(() -> pay.findViewById(R.id.ll_balance_view).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.ten_yuan).performClick();
        pay.findViewById(R.id.WeChat).performClick();
        pay.findViewById(R.id.recharge_bt).performClick();
        assertEquals(pay.getString(R.string.guid_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pay.findViewById(R.id.paySvring).getVisibility());
    }
}
