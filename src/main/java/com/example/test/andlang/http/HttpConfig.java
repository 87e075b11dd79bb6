package com.example.test.andlang.http;

/**
 * Switches for the http code.
 */
public class HttpConfig {
    /** Whether downloads sample the network speed with NetSpeedUtil. */
    public static boolean NetSpeedListener = false;
}
