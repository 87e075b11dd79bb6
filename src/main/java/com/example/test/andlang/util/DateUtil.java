package com.example.test.andlang.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public class DateUtil {

    /**
     * Formats a time stamp in milliseconds with the given pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     * An empty time stamp gives "".
     */
    public static String timeStamp2Date(String millis, String pattern) {
        if (BaseLangUtil.isEmpty(millis)) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(millis)));
    }
}
