// Stand-in for the LanreVan pay SDK, which is not served here:
// the callback told how a billing step ended.
package com.lanrevan.interfaceClass;

import com.lanrevan.data.Billing;

public interface BillingCallback {
    /**
     * @param step       which SDK step reports (the OTP code passes 14)
     * @param resultCode a ResultCode value (the OTP code passes ResultCode.EXCEPTION)
     * @param extra      an extra status value (the OTP code passes 0)
     * @param billing    the billing, whose desc holds the failure message
     */
    void onFinished(int step, int resultCode, int extra, Billing billing);
}
