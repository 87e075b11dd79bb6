package com.xuhao.didi.core.iocore.interfaces;

/**
 * Stand-in for OkSocket's (com.xuhao.didi, not served) heartbeat message. This stand-in sends no
 * heartbeat of its own.
 */
public interface IPulseSendable extends ISendable {
}
