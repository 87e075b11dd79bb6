// Stand-in for the Alibaba Cloud live push SDK (com.alivc.live.pusher), which no registry here serves.
package com.alivc.live.pusher;

/** An error the pusher reports: a code and its message. */
public class AlivcLivePushError {
    private final int code;
    private final String msg;

    public AlivcLivePushError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return code + " " + msg;
    }
}
