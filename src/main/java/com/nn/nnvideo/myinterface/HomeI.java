/*
 * Single-method callback, clickTab, that passes an id and a position as ints.
 */
package com.nn.nnvideo.myinterface;

public interface HomeI {
    void clickTab(int id,int position);
}
