package com.nn.rdtdvideo;

/**
 * Told when the one-click button's wait is over without an answer (on the timer's thread).
 */
public interface BtnVidoI {
    void fail(String msg);
}
