/*
 * Two-way callback pairing executeOk with executeCancel, both taking no arguments.
 */
package com.nn.nnvideo.myinterface;

public interface ConfirmOKI {
    void executeOk();
    void executeCancel();
}
