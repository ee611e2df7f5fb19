// Stand-in for the LanreVan pay SDK, which is not served here:
// the HTTP status and body of a request made by HttpHelper.
package com.lanrevan.interfaceClass;

public class HttpResult {
    private final int code;
    private final String content;

    public HttpResult(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
