// Stand-in for the LanreVan pay SDK, which is not served here:
// the SDK's result codes.
package com.lanrevan.data;

public class ResultCode {
    public static final int SUCCESS = 200;
    public static final int EXCEPTION = 500;
}
