/*
 * Hashes a string into 32 lowercase hex characters, two for each of the 16 digest bytes. Any
 * failure, a null argument included, is rethrown unchecked, so null is never returned.
 */
package io.zcg.lib.util;

import java.security.MessageDigest;

public class MD5Util {

    /**
     * Lower-case hex of the UTF-8 bytes' MD5 digest.
     */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
