package com.lanrevan.otpverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lanrevan.pay.Client;

/**
 * Phone number, message and resource helpers of the OTP dialogs.
 */
class SdkUtils {
    private static final String PREFS = "lanrevan_otp";
    private static final String KEY_PHONE = "phone";

    /**
     * The msisdn sent to the server: digits only, a local leading 0 replaced by the country code.
     */
    static String formatPhone(String phone) {
        // Example: "0812 345-678" becomes "0812345678", then CONTRY_CODE followed by "812345678".
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.startsWith("0")) {
            digits = Client.CONTRY_CODE + digits.substring(1);
        }
        return digits;
    }

    /**
     * A mobile number of the country: nine digits after the country code.
     */
    static boolean isValidPhone(String phone, String telcoName) {
        // The first check allows only an optional leading +, digits, spaces and dashes, so letters
        // fail before formatPhone could strip them.
        return phone.matches("\\+?[0-9 -]+")
                && formatPhone(phone).matches(Client.CONTRY_CODE + "[0-9]{9}");
    }

    /**
     * Shows a toast; callable from any thread.
     */
    static void showMessage(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    static int getResourceId(Context context, String type, String name) {
        // Returns 0 when no resource of that type and name exists in this package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    static void savePhone(Context context, String phone) {
        // commit() writes to storage before returning.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PHONE, phone).commit();
    }

    static String getSavedPhone(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PHONE, null);
    }
}
