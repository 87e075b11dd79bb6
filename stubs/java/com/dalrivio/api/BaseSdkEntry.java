package com.dalrivio.api;

import android.content.Context;

/**
 * Stand-in for the video SDK's (com.dalrivio) common entry: the SDK itself is not served.
 * It remembers whether an initialisation has run in this process, and the export that waits for
 * the app's answer to the export callback.
 */
public class BaseSdkEntry {
    private static final SdkService SERVICE = new SdkService();
    private static boolean initialized;
    private static PendingExport pendingExport;

    /** An export the SDK holds back until the app says how to go on. */
    protected interface PendingExport {
        void run(Context context, boolean withLogo, int minSide);
    }

    protected static void setInitialized(boolean value) {
        initialized = value;
    }

    public static SdkService getSdkService() {
        return SERVICE;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    protected static synchronized void holdExport(PendingExport export) {
        pendingExport = export;
    }

    /** @return the held export, once; null when there is none */
    protected static synchronized PendingExport takeExport() {
        PendingExport export = pendingExport;
        pendingExport = null;
        return export;
    }
}
