/*
 * Callback pairing getText, which receives a string, with a cancel method that takes no arguments.
 */
package com.nn.nnvideo.myinterface;

public interface InputTextI {
    void getText(String text);
    void cancel();
}
