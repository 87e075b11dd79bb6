/*
 * Reads and writes single string, int, float and boolean values in one private SharedPreferences
 * file. Each call looks the preferences up again through the application instance, so that
 * instance must exist before the first use. Every write goes through apply, so the call returns
 * without waiting for the disk.
 */
package com.example.test.andlang.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.test.andlang.andlangutil.BaseLangApplication;

/**
 * Key-value storage of the app. It is kept in SharedPreferences under the MMKV name the callers
 * know it by. Missing keys read as "", 0 or 0f.
 */
public class MMKVUtil {
    private static final String PREFS_NAME = "lang_mmkv";

    private static SharedPreferences prefs() {
        return BaseLangApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    /**
     * A read in the same process right after this already sees the new value, since apply updates
     * the in-memory copy first.
     */
    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static float getFloat(String key) {
        return prefs().getFloat(key, 0f);
    }

    public static void putFloat(String key, float value) {
        prefs().edit().putFloat(key, value).apply();
    }

    /**
     * Only booleans take their default from the caller.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
