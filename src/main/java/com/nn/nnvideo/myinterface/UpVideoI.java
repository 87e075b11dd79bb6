/*
 * Single-method callback that reports success with a URL string and an int type.
 */
package com.nn.nnvideo.myinterface;

public interface UpVideoI {
    void success(String url,int type);
}
