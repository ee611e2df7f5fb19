// Stand-in for the LanreVan pay SDK, which is not served here:
// the helper that makes transaction ids.
package com.lanrevan.pay;

import java.util.UUID;

public class ClientHelper {
    /** A transaction id that is unique for each call. */
    public static String generateTid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
