package com.bytedance.sdk.open.aweme.common.model;

/**
 * Stand-in for the share/sign-in SDK's answer base (not served): 0 is success, -2 the user's cancel,
 * anything else a failure with its message.
 */
public abstract class BaseResp {
    public static final int SUCCESS = 0;
    public static final int ERROR_COMMON = -1;
    public static final int ERROR_CANCEL = -2;

    public int errorCode;
    public String errorMsg;

    /** 2: an authorization's answer, 4: a share's. */
    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }

    public boolean isCancel() {
        return errorCode == ERROR_CANCEL;
    }
}
