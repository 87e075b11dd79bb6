/*
 * Three-way callback of executeOk, executeCancel and executeNo, each without arguments or result.
 */
package com.nn.nnvideo.myinterface;

public interface ConfirmNoOKI {
    void executeOk();
    void executeCancel();
    void executeNo();
}
