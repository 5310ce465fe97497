/*
 * Formats a Date as yyyy-MM-dd, building a new SimpleDateFormat on each call because that class is
 * not thread-safe.
 */
package io.zcg.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String formatDate(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

}
