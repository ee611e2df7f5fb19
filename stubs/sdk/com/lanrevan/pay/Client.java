// Stand-in for the LanreVan pay SDK, which is not served here:
// the SDK's client settings (SIM, country, operator and product configuration).
package com.lanrevan.pay;

public class Client {
    private static final String PRODUCT_ID = "10001";
    private static final String REQUEST_KEY = "LanreVanStandInKey";

    /** IMSI of the SIM; there is no SIM here. */
    public static String m_iIMSI = "";
    public static String CONTRY_CODE = "66";
    public static String telcoName = "AIS";

    public static String getProductId() {
        return PRODUCT_ID;
    }

    /** The product's request key. */
    public static String getEncrypt() {
        return REQUEST_KEY;
    }
}
