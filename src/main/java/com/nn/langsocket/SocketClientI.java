/*
 * Listener callbacks for client connection state, disconnects and received text.
 */
package com.nn.langsocket;

public interface SocketClientI {

    void notifyConnectState(boolean isConnect);

    void notifyDisconnect(Exception e);

    void notifyReceive(String msg);

}
