/*
 * Hands out one shared HttpU. Its newOkHttpClient builds an okhttp client with connect, read and
 * write timeouts all set to 30 seconds.
 */
package com.example.test.andlang.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Builds the okhttp clients used by the app.
 */
public class HttpU {
    private static final int TIMEOUT_SECONDS = 30;

    private static HttpU instance;

    public static HttpU getInstance() {
        if (instance == null) {
            instance = new HttpU();
        }
        return instance;
    }

    /**
     * Every call builds and returns a new client rather than handing back a shared one.
     */
    public OkHttpClient newOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }
}
