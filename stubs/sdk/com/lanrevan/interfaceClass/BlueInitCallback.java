// Stand-in for the LanreVan pay SDK, which is not served here:
// the callback that SDK init reports its result code and description to.
package com.lanrevan.interfaceClass;

public interface BlueInitCallback {
    void initComplete(String loginResult, String resultDesc);
}
