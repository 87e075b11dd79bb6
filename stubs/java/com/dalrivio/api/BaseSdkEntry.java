package com.dalrivio.api;

/**
 * Stand-in for the video SDK's (com.dalrivio) common entry: the SDK itself is not served.
 * It only remembers whether an initialisation has run in this process.
 */
public class BaseSdkEntry {
    private static boolean initialized;

    protected static void setInitialized(boolean value) {
        initialized = value;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
