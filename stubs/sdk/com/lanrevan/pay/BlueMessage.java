// Stand-in for the LanreVan pay SDK, which is not served here:
// the payment result handed to IPayCallback.onFinished.
package com.lanrevan.pay;

/**
 * Holds a payment result immutably: all seven fields are final and set once by the constructor.
 */
public class BlueMessage {
    private final int code;
    private final String desc;
    private final String tid;
    private final String price;
    private final String propsName;
    private final String publisher;
    private final String offlinePaymentCode;

    public BlueMessage(int code, String desc, String tid, String price, String propsName,
            String publisher, String offlinePaymentCode) {
        this.code = code;
        this.desc = desc;
        this.tid = tid;
        this.price = price;
        this.propsName = propsName;
        this.publisher = publisher;
        this.offlinePaymentCode = offlinePaymentCode;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getPropsName() {
        return propsName;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getOfflinePaymentCode() {
        return offlinePaymentCode;
    }
}
