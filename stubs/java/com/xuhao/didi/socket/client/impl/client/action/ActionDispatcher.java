package com.xuhao.didi.socket.client.impl.client.action;

import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;

/**
 * Stand-in for OkSocket's (com.xuhao.didi, not served) callback dispatcher: each socket event is an
 * ActionRunnable handed to the options' thread token (the app posts it to its Looper), or run on
 * the socket's own thread when there is no token.
 */
public class ActionDispatcher {

    /** One socket event for the registered listeners. */
    public abstract static class ActionRunnable implements Runnable {
    }

    private final OkSocketOptions options;

    public ActionDispatcher(OkSocketOptions options) {
        this.options = options;
    }

    public void dispatch(ActionRunnable runnable) {
        OkSocketOptions.ThreadModeToken token = options == null ? null : options.getCallbackThreadModeToken();
        if (token != null) {
            token.handleCallbackEvent(runnable);
        } else {
            runnable.run();
        }
    }
}
