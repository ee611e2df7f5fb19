// Stand-in for the LanreVan pay SDK, which is not served here:
// the exception the SDK raises with a result code.
package com.lanrevan.common.exception;

public class PayException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int code;

    public PayException(int code, String message) {
        super(message);
        this.code = code;
    }

    /** The args are appended to the message, space-separated, the way LocalText fills in its texts. */
    public PayException(Exception cause, int code, String message, Object[] args) {
        super(withArgs(message, args), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    private static String withArgs(String message, Object[] args) {
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        if (args != null) {
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
        }
        return sb.toString();
    }
}
