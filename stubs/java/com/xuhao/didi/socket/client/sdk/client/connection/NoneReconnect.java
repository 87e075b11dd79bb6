package com.xuhao.didi.socket.client.sdk.client.connection;

/**
 * Stand-in for OkSocket's (com.xuhao.didi, not served) reconnection policy that never reconnects;
 * this stand-in's connections never reconnect by themselves.
 */
public class NoneReconnect {
}
