/*
 * Static logging facade: d, i, w and e each come with and without a Throwable, and every method
 * passes its arguments unchanged to the InternalLog method of the same name and arguments.
 */
package com.alvaza.utils;

import com.alvaza.internal.editor.utils.InternalLog;

/**
 * @hide
 */
public class Log {
    public static void d(String tag, String msg) {
        InternalLog.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable e) {
        InternalLog.d(tag, msg, e);
    }

    public static void i(String tag, String msg) {
        InternalLog.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable e) {
        InternalLog.i(tag, msg, e);
    }

    public static void w(String tag, String msg) {
        InternalLog.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable e) {
        InternalLog.w(tag, msg, e);
    }

    public static void e(String tag, String msg) {
        InternalLog.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        InternalLog.e(tag, msg, e);
    }
}
