/*
 * Declares two callbacks, goNext and goPrevious, both taking no arguments and returning nothing.
 */
package com.nn.nnvideo.myinterface;

public interface ClassNextI {
    void goNext();
    void goPrevious();
}
