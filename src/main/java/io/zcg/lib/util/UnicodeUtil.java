/*
 * Copies strings and counts their width in bytes, treating each Latin-1 character as one byte and
 * every other character as two.
 */
package io.zcg.lib.util;

public class UnicodeUtil {

    public static String copyOf(String text) {
        return new String(text);
    }

    // Counts Latin-1 characters as one byte and all others as two
    public static int getByteCount(String text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            int codePoint = Character.codePointAt(text, i);
            // steps over the second char of a character outside the basic plane
            i += Character.charCount(codePoint) - 1;
            // Example: "a中😀" counts 1 for a, 2 for 中, and 2 for the emoji, which is one code point
            // stored in two chars, so the total is 5.
            if (codePoint >= 0 && codePoint <= 255) {
                count++;
            } else {
                count += 2;
            }
        }
        return count;
    }

}
