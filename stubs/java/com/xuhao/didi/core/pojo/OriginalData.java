package com.xuhao.didi.core.pojo;

/**
 * Stand-in for OkSocket's (com.xuhao.didi, not served) received message: the 4-byte length header
 * and the body it announced.
 */
public class OriginalData {
    private final byte[] headBytes;
    private final byte[] bodyBytes;

    public OriginalData(byte[] headBytes, byte[] bodyBytes) {
        this.headBytes = headBytes;
        this.bodyBytes = bodyBytes;
    }

    public byte[] getHeadBytes() {
        return headBytes;
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }
}
