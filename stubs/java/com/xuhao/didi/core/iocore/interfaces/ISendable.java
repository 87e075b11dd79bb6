package com.xuhao.didi.core.iocore.interfaces;

/**
 * Stand-in for OkSocket's (com.xuhao.didi, not served) message to send: the bytes written to the
 * socket as they are, header included.
 */
public interface ISendable {
    byte[] parse();
}
