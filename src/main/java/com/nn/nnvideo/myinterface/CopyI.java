/*
 * Single-method callback that hands the implementer a string through getCopyStr.
 */
package com.nn.nnvideo.myinterface;

public interface CopyI {
    void getCopyStr(String copyStr);
}
