// Stand-in for the LanreVan pay SDK, which is not served here:
// the callback given the outcome of the phone number dialog.
package com.lanrevan.interfaceClass;

public interface PhoneResultCallback {
    void onResult(int code, String phone);
}
