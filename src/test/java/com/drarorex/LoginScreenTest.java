/*
 * Tests the login screen's panels under Robolectric: password login, quick login with a saved
 * account, registration, guest login and password reset by SMS code. Each test resets the SDK and
 * initialises it with a listener that records callback codes, with no user logged in beforehand.
 * Tracking events are counted from log output under a fixed tag. Countdown timing is checked by
 * moving the main looper's clock forward by hand.
 */
package com.drarorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.drarorex.TestSupport.Calls;
import com.drarorex.activity.DrarorexLoginActivity;
import com.drarorex.host.AccountServer;
import com.drarorex.login.R;
import com.drarorex.util.DrarorexSdkUser;
import com.drarorex.util.MD5Util;
import com.drarorex.util.SpUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    private final Calls init = new Calls();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.initSdk(init);
    }

    private DrarorexLoginActivity open() {
        return Robolectric.buildActivity(DrarorexLoginActivity.class).setup().get();
    }

    /**
     * The trailing comma makes the whole content type match, so a longer type that begins with the
     * same word isn't counted.
     */
    private long kochavaEvents(String contentType) {
        return ShadowLog.getLogsForTag("Kochava").stream()
                .filter(item -> item.msg.contains("contentType=" + contentType + ",")).count();
    }

    @Test
    public void loginSavesAccountAndReportsToBothListeners() {
        String name = TestSupport.newName();
        TestSupport.register(name);
        DrarorexLoginActivity login = open();
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_view).getVisibility());
        TestSupport.type(login, R.id.userName, name);
        TestSupport.type(login, R.id.password, "secret1");
        login.findViewById(R.id.bt_login).performClick();
        TestSupport.await(login::isFinishing);
        assertEquals(name, SpUtils.getString(login, "accountname", null));
        // The stored password is the MD5 hex of the one typed in, not the plain text.
        assertEquals(MD5Util.setStringToMd5("secret1"), SpUtils.getString(login, "password", null));
        assertTrue(DrarorexSdkUser.getInstance().isLogin());
        assertNotNull(DrarorexSdkUser.getInstance().getClientToken());
        assertTrue(init.codes.contains(200));
    }

    @Test
    public void loginErrorsShowToasts() {
        String name = TestSupport.newName();
        TestSupport.register(name);
        DrarorexLoginActivity login = open();
        // With both fields empty, the user-name check is the one that reports.
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(login.getString(R.string.user_name_not_null), ShadowToast.getTextOfLatestToast());

        TestSupport.type(login, R.id.userName, name);
        TestSupport.type(login, R.id.password, "wrong12");
        login.findViewById(R.id.bt_login).performClick();
        // A wrong password records 201 and shows the password toast. The screen stays open and
        // nobody is logged in.
        TestSupport.await(() -> init.codes.contains(201));
        assertEquals(login.getString(R.string.PASSWORD_ERROR), ShadowToast.getTextOfLatestToast());
        assertFalse(DrarorexSdkUser.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void savedAccountLogsInAgainFromFirstPanel() {
        String name = TestSupport.registerAndLogin();
        // Clearing the in-memory login keeps the saved account, so the screen opens on the
        // quick-login panel with the name filled in.
        DrarorexSdkUser.getInstance().clear();
        DrarorexLoginActivity login = open();
        assertEquals(View.VISIBLE, login.findViewById(R.id.quick_login_view).getVisibility());
        assertEquals(name, ((EditText) login.findViewById(R.id.quick_userName)).getText().toString());
        login.findViewById(R.id.quick_login).performClick();
        TestSupport.await(login::isFinishing);
        assertTrue(DrarorexSdkUser.getInstance().isLogin());
    }

    @Test
    public void registerChecksInputThenTracksAndLogsIn() {
        DrarorexLoginActivity login = open();
        login.findViewById(R.id.tv_reg).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.reg_view).getVisibility());
        // A name starting with a digit fails the format check. A five-character password then
        // fails the length check.
        TestSupport.type(login, R.id.reg_userName, "1abc");
        TestSupport.type(login, R.id.reg_password, "secret1");
        login.findViewById(R.id.bt_register).performClick();
        assertEquals(login.getString(R.string.user_name_format), ShadowToast.getTextOfLatestToast());
        String name = TestSupport.newName();
        TestSupport.type(login, R.id.reg_userName, name);
        TestSupport.type(login, R.id.reg_password, "12345");
        login.findViewById(R.id.bt_register).performClick();
        assertEquals(login.getString(R.string.password_less_than), ShadowToast.getTextOfLatestToast());

        TestSupport.type(login, R.id.reg_password, "secret1");
        login.findViewById(R.id.bt_register).performClick();
        TestSupport.await(login::isFinishing);
        // A successful registration logs exactly one register event and leaves the new account
        // saved and logged in.
        assertEquals(1, kochavaEvents("register"));
        assertEquals(name, SpUtils.getString(login, "accountname", null));
        assertTrue(DrarorexSdkUser.getInstance().isLogin());
    }

    @Test
    public void guestLoginRegistersOnceThenReusesTheAccount() {
        DrarorexLoginActivity first = open();
        first.findViewById(R.id.ll_tourist).performClick();
        TestSupport.await(first::isFinishing);
        assertTrue(SpUtils.getBoolean(first, "Tourist_Login", false));
        String guest = SpUtils.getString(first, "quick_accountname_key", null);
        assertEquals(guest, SpUtils.getString(first, "accountname", null));
        // The first guest login registers an account and stores it both under
        // quick_accountname_key and as the current account. It also logs one quick_register event.
        assertEquals(1, kochavaEvents("quick_register"));

        DrarorexSdkUser.getInstance().clear();
        DrarorexLoginActivity second = open();
        second.findViewById(R.id.quick_login_bt).performClick();
        TestSupport.await(second::isFinishing);
        assertEquals(guest, SpUtils.getString(second, "accountname", null));
        // Still one event: the second guest login reuses the stored guest account instead of
        // registering again.
        assertEquals(1, kochavaEvents("quick_register"));
        assertTrue(DrarorexSdkUser.getInstance().isLogin());
    }

    @Test
    public void resetPasswordWithTheSmsCode() {
        String name = TestSupport.newName();
        TestSupport.register(name);
        DrarorexLoginActivity login = open();
        login.findViewById(R.id.forget_password).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.recovery_view).getVisibility());
        TestSupport.type(login, R.id.reset_userName, name);
        Button code = login.findViewById(R.id.bt_code);
        code.performClick();
        // The code button counts down from 60 and is disabled straight away.
        assertEquals("60", code.getText().toString());
        assertFalse(code.isClickable());
        TestSupport.await(() -> AccountServer.lastCode(name) != null);
        // Moving the main looper forward one second moves the countdown to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59", code.getText().toString());

        TestSupport.type(login, R.id.code, AccountServer.lastCode(name));
        TestSupport.type(login, R.id.new_password, "newpass1");
        TestSupport.type(login, R.id.confirm_password, "newpass2");
        // New passwords that don't match are refused on the device before the code is checked.
        login.findViewById(R.id.bt_reset).performClick();
        assertEquals(login.getString(R.string.twice_password_atypism), ShadowToast.getTextOfLatestToast());
        TestSupport.type(login, R.id.confirm_password, "newpass1");
        TestSupport.type(login, R.id.code, AccountServer.lastCode(name) + "9");
        login.findViewById(R.id.bt_reset).performClick();
        TestSupport.awaitToast(login.getString(R.string.SMS_VERIFICATION_ERROR));
        // A wrong code records 901, shows the SMS error toast and hides the progress view again.
        assertTrue(init.codes.contains(901));
        assertEquals(View.GONE, login.findViewById(R.id.main_Svring).getVisibility());

        TestSupport.type(login, R.id.code, AccountServer.lastCode(name));
        login.findViewById(R.id.bt_reset).performClick();
        TestSupport.awaitToast(login.getString(R.string.reset_password_success));

        // The reset must have taken effect on the server, so logging in with the new password must
        // succeed.
        TestSupport.login(name, "newpass1");

        // After the full 60 seconds the button shows its label again and can be clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(login.getString(R.string.get_verification_code), code.getText().toString());
        assertTrue(code.isClickable());
    }

    @Test
    public void resetPasswordNeedsTheCode() {
        // The recovery panel is never opened here, yet its fields still take input. An empty code
        // is refused with code_not_null.
        DrarorexLoginActivity login = open();
        TestSupport.type(login, R.id.new_password, "newpass1");
        TestSupport.type(login, R.id.confirm_password, "newpass1");
        login.findViewById(R.id.bt_reset).performClick();
        assertEquals(login.getString(R.string.code_not_null), ShadowToast.getTextOfLatestToast());
    }
}
