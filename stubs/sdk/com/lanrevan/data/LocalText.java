// Stand-in for the LanreVan pay SDK, which is not served here:
// the SDK's message table, which is not here, so the text is the id and any arguments.
package com.lanrevan.data;

public class LocalText {
    public static String get(byte id) {
        return String.valueOf(id);
    }

    public static String get(byte id, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(id));
        if (args != null) {
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
        }
        return sb.toString();
    }
}
