/*
 * Fewer methods than OkSocket's; send and registerReceiver return void.
 */
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

/**
 * Stand-in for OkSocket's (com.xuhao.didi, not served) connection to one server.
 */
public interface IConnectionManager {

    IConnectionManager option(OkSocketOptions options);

    void registerReceiver(SocketActionAdapter adapter);

    boolean isConnect();

    void connect();

    void disconnect();

    void send(ISendable sendable);
}
