/*
 * Process-wide singleton holding one int status that starts as STATUS_NOT_INIT. Callers read and
 * change it through getInstance, with no synchronization.
 */
package com.nn.nnvideo.util;

/**
 * 应用状态：-1 表示本进程还没有初始化SDK，1 表示已初始化
 */
public class AppStatusManager {
    public static final int STATUS_NOT_INIT = -1;
    public static final int STATUS_NORMAL = 1;

    private static final AppStatusManager instance = new AppStatusManager();

    private int appStatus = STATUS_NOT_INIT;

    public static AppStatusManager getInstance() {
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
