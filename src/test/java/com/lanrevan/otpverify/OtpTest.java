/*
 * Robolectric tests of the OTP verify dialog, the phone confirmation dialog and the helpers that
 * encode and encrypt what is sent for codes. The verify dialog is opened through VerifyCodeHelper
 * with an empty Billing and a no-op pay callback, and resultCallback stores each result as
 * "code:phone" in results. Views are found by resource name in the dialog's window, and the codes
 * the server issues are read back with AccountServer.lastCode. setUp clears SDK state, makes sure
 * the local account server is running and builds a plain activity.
 */
package com.lanrevan.otpverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drarorex.TestSupport;
import com.drarorex.host.AccountServer;
import com.lanrevan.data.Billing;
import com.lanrevan.pay.Client;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtpTest {
    private final List<String> results = new ArrayList<>();
    private Activity activity;
    private AlertDialog dialog;

    /**
     * Only final results are recorded; onStatus is ignored.
     */
    private final VerifyCodeHelper.ResultCallback resultCallback = new VerifyCodeHelper.ResultCallback() {
        @Override
        public void onResult(int code, String phoneNo) {
            results.add(code + ":" + phoneNo);
        }

        @Override
        public void onStatus(int status) {
        }
    };

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends View> T view(String name) {
        // The dialog's own window is searched, since its views are not in the activity's content.
        return dialog.getWindow().findViewById(SdkUtils.getResourceId(activity, "id", name));
    }

    private void showVerifyDialog(String phone) {
        VerifyCodeHelper.showVerifyDialog(activity, new Billing(), (step, code, extra, billing) -> { }, phone, resultCallback);
        // The dialog is shown through the main looper, so it has to be idled before ShadowDialog
        // can return it.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void confirm(String code) {
        // Typing a code must enable the confirm button before the click.
        this.<EditText>view("et_lanrevan_opt").setText(code);
        assertTrue(view("btn_lanrevan_opt_confirm").isEnabled());
        view("btn_lanrevan_opt_confirm").performClick();
    }

    @Test
    public void givenNumberGetsCodeAndVerifies() {
        showVerifyDialog("0812345678");
        // The number given as 0812345678 reaches the server as 66812345678, with its leading 0
        // replaced by 66.
        TestSupport.await(() -> AccountServer.lastCode("66812345678") != null);
        Button getCode = view("btn_lanrevan_get_opt");
        // "120" on the get-code button shows the countdown started once the server had answered.
        TestSupport.await(() -> "120".equals(getCode.getText().toString()));
        String code = AccountServer.lastCode("66812345678");

        // Appending a digit makes the code wrong: tips show "59", no result is reported and the
        // dialog stays open.
        confirm(code + "9");
        TextView tips = view("tv_tips");
        TestSupport.await(() -> tips.getVisibility() == View.VISIBLE);
        assertEquals("59", tips.getText().toString());
        assertTrue(results.isEmpty());

        // The right code reports 1 with the number as typed, not in its 66 form, then closes the
        // dialog and saves the number.
        confirm(code);
        TestSupport.await(() -> !results.isEmpty());
        assertEquals(Arrays.asList("1:0812345678"), results);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("0812345678", SdkUtils.getSavedPhone(activity));
    }

    @Test
    public void getCodeButtonChecksNumberCountsDownAndCancel() {
        SdkUtils.savePhone(activity, "0898765432");
        // Given null for the phone, the dialog fills the field with the number saved earlier.
        showVerifyDialog(null);
        EditText phone = view("et_bluep_phone");
        assertEquals("0898765432", phone.getText().toString());
        phone.setText("12345");
        Button getCode = view("btn_lanrevan_get_opt");
        // A five-digit number is refused with the toast "57 " followed by Client.telcoName.
        getCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("57 " + Client.telcoName, ShadowToast.getTextOfLatestToast());

        phone.setText("0898765432");
        getCode.performClick();
        // A valid number starts the countdown at 120, and the button cannot be clicked until the
        // countdown ends.
        TestSupport.await(() -> "120".equals(getCode.getText().toString()));
        assertFalse(getCode.isClickable());
        // Running the looper 121 seconds ahead lets the countdown finish; the button then reads
        // "76" and can be clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals("76", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // Cancel reports 0 with an empty number and closes the dialog.
        view("btn_lanrevan_opt_cancel").performClick();
        assertEquals(Arrays.asList("0:"), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void phoneConfirmDialogSavesAndReportsTheNumber() {
        List<String> phones = new ArrayList<>();
        dialog = new PhoneConfirmDialog(activity, (code, phone) -> phones.add(code + ":" + phone)).show();
        ViewGroup layout = (ViewGroup) shadowOf(dialog).getView();
        // The layout's children are used by index: 0 is the number field, 1 confirms, 2 cancels.
        // Confirming with no number shows the toast "56".
        layout.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("56", ShadowToast.getTextOfLatestToast());

        ((EditText) layout.getChildAt(0)).setText("0812345678");
        layout.getChildAt(1).performClick();
        // A valid number is reported as 1 with the number and then saved, as in the verify dialog.
        TestSupport.await(() -> !phones.isEmpty());
        assertEquals(Arrays.asList("1:0812345678"), phones);
        assertEquals("0812345678", SdkUtils.getSavedPhone(activity));

        dialog = new PhoneConfirmDialog(activity, (code, phone) -> phones.add(code + ":" + phone)).show();
        ((ViewGroup) shadowOf(dialog).getView()).getChildAt(2).performClick();
        // Cancel reports 2 with a null number at once, without any wait.
        assertEquals(Arrays.asList("1:0812345678", "2:null"), phones);
    }

    @Test
    public void requestHelpers() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("a", 1);
        params.put("b", "x y&");
        params.put("c", null);
        // LinkedHashMap keeps the keys in order; the space becomes +, & becomes %26, and c is left
        // out because its value is null.
        assertEquals("a=1&b=x+y%26", RequestUtils.buildQueryString(params));
        assertEquals("a3b315fe9d910e236a976bb4a9ea9ebe", RequestUtils.encryptParams("a", 1));
        // MD5 of "ab=c" is 5c9d2d...7164d8; its first and last characters change places.
        assertEquals("8c9d2deca0e6c85652ef146fb97164d5", RequestUtils.decryptString("ab%3Dc"));

        // Encrypting with a key gives non-empty text that differs from the input, and decrypting
        // with the same key gives the input back.
        String cipher = RequestUtils.encrypt("product-key", "msisdn=66812345678&type=2");
        assertNotEquals("", cipher);
        assertNotEquals("msisdn=66812345678&type=2", cipher);
        assertEquals("msisdn=66812345678&type=2", RequestUtils.decrypt("product-key", cipher));
    }
}
