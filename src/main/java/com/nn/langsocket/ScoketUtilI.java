/*
 * Callback pair that delivers either an IP address string or an error message.
 */
package com.nn.langsocket;

public interface ScoketUtilI {
    void getIpResult(String ip);

    void getIpError(String msg);
}
