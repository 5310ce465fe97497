/*
 * Converts strings to and from Base64 text with Android's Base64, using the platform default
 * charset for the string bytes.
 */
package io.zcg.lib.util;

import android.util.Base64;

public class Base64Util {

    public static String encode(String string) {
        final byte[] bytes = string.getBytes();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static String decode(String string) {
        final byte[] bytes = string.getBytes();
        return new String(Base64.decode(bytes, Base64.DEFAULT));
    }

}
