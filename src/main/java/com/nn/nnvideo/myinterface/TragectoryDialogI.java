/*
 * Single-method callback whose closeDialog takes no arguments and returns nothing.
 */
package com.nn.nnvideo.myinterface;

public interface TragectoryDialogI {
    void closeDialog();
}
