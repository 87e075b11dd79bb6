package com.xuhao.didi.socket.client.sdk.client;

import com.xuhao.didi.socket.client.impl.client.action.ActionDispatcher;
import com.xuhao.didi.socket.client.sdk.client.connection.NoneReconnect;

/**
 * Stand-in for OkSocket's (com.xuhao.didi, not served) connection options: the connect timeout and
 * the thread the callbacks run on. Reconnection is never done, and a connection is always held
 * until disconnect.
 */
public class OkSocketOptions {

    /** Decides on which thread the app's callbacks run. */
    public abstract static class ThreadModeToken {
        public abstract void handleCallbackEvent(ActionDispatcher.ActionRunnable runnable);
    }

    private int connectTimeoutSecond = 3;
    private ThreadModeToken callbackThreadModeToken;

    public int getConnectTimeoutSecond() {
        return connectTimeoutSecond;
    }

    public ThreadModeToken getCallbackThreadModeToken() {
        return callbackThreadModeToken;
    }

    public static class Builder {
        private final OkSocketOptions options = new OkSocketOptions();

        public Builder setReconnectionManager(NoneReconnect reconnect) {
            return this;
        }

        public Builder setConnectTimeoutSecond(int second) {
            options.connectTimeoutSecond = second;
            return this;
        }

        public Builder setCallbackThreadModeToken(ThreadModeToken token) {
            options.callbackThreadModeToken = token;
            return this;
        }

        public Builder setConnectionHolden(boolean holden) {
            return this;
        }

        public OkSocketOptions build() {
            return options;
        }
    }
}
