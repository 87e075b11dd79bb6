// Stand-in for the Alibaba Cloud live push SDK (com.alivc.live.pusher), which no registry here serves.
// The SDK's licence check stays in force: no licence can be had here, so registering always
// reports a failed check to the listener.
package com.alivc.live.pusher;

public final class AlivcLiveBase {
    public static final int LICENSE_CHECK_FAILED = -1;
    private static AlivcLiveBaseListener listener;
    private static boolean consoleEnabled;

    private AlivcLiveBase() {}

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    public static void setListener(AlivcLiveBaseListener l) {
        listener = l;
    }

    public static void registerSDK() {
        if (listener != null) {
            listener.onLicenceCheck(LICENSE_CHECK_FAILED, "no licence");
        }
    }
}
