// Stand-in for the LanreVan pay SDK, which is not served here:
// the callback a payment asks for a transaction id and reports its result to.
package com.lanrevan.pay;

public interface IPayCallback {
    String onPrepared();

    void onFinished(BlueMessage message);
}
