package com.nn.langsocket;

/**
 * Listener for server-side events: connection state, received text and live state.
 */
public interface SocketServerI {

    void notifyConnectState(boolean isConnect);

    void notifyReceive(String msg);

    void notifyLiveState(boolean isLive);

}
