/*
 * Shows a short toast in the given context, with either the given text or the text of a string
 * resource.
 */
package com.example.test.andlang.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
