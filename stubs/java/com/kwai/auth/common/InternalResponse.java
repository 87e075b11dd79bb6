package com.kwai.auth.common;

/**
 * Stand-in for the Kuaishou sign-in SDK's answer (not served): the authorization code.
 */
public class InternalResponse {
    private final String code;

    public InternalResponse(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
