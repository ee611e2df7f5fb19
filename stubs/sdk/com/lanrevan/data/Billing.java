// Stand-in for the LanreVan pay SDK, which is not served here:
// a billing record; desc carries a failure message back to the BillingCallback.
package com.lanrevan.data;

public class Billing {
    public String desc;

    public Billing() {
    }
}
