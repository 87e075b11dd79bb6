/*
 * Two-method callback where executeOk receives a string and executeCancel takes no arguments.
 */
package com.nn.nnvideo.myinterface;

public interface EditOKI {
    void executeOk(String str);
    void executeCancel();
}
