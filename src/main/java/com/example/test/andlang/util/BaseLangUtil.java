package com.example.test.andlang.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.example.test.andlang.andlangutil.BaseLangApplication;

import java.util.regex.Pattern;

/**
 * Small checks on strings, the screen size and the build type.
 */
public class BaseLangUtil {
    /** 11 digits starting with 1 and a second digit from 3 to 9, e.g. 13812345678. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for a mainland China mobile number.
     */
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    /**
     * True when the string is made of digits only.
     */
    public static boolean isNumericStr(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /**
     * True when the app was built debuggable.
     */
    public static boolean isApkInDebug() {
        ApplicationInfo info = BaseLangApplication.getInstance().getApplicationInfo();
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
