package io.zcg.lib.util;

public class UnicodeUtil {

    public static String copyOf(String stuff) {
        return new String(stuff);
    }

    // Counts Latin-1 characters as one byte and all others as two
    public static int getByteCount(String stuff) {
        int count = 0;
        for (int i = 0; i < stuff.length(); i++) {
            int re = Character.codePointAt(stuff, i);
            // steps over the second char of a character outside the basic plane
            i += Character.charCount(re) - 1;
            if (re >= 0 && re <= 255) {
                count++;
            } else {
                count += 2;
            }
        }
        return count;
    }

}
