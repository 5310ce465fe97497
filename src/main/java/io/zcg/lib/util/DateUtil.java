package io.zcg.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String format2(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

}
