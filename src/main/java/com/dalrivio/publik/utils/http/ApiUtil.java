package com.dalrivio.publik.utils.http;

/**
 * The SDK's server address; the app sets it at start, and VideoTabActivity from its serviceHost.
 */
public class ApiUtil {
    public static String HOST;
}
