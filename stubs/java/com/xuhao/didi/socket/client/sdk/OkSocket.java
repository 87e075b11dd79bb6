package com.xuhao.didi.socket.client.sdk;

import com.xuhao.didi.socket.client.impl.client.ConnectionManagerImpl;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

/**
 * Stand-in for OkSocket's (com.xuhao.didi, not served) entry: a connection to a server over a plain
 * TCP socket, messages framed as a 4-byte big-endian body length and the body.
 */
public class OkSocket {

    public static IConnectionManager open(ConnectionInfo info) {
        return new ConnectionManagerImpl(info);
    }
}
