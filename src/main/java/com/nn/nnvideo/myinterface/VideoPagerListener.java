/*
 * Listener with three methods: one with no arguments, one taking a position and a bottom flag, and
 * one taking a direction flag and a position.
 */
package com.nn.nnvideo.myinterface;

public interface VideoPagerListener {
    void onInitComplete();

    void onPageSelected(int position, boolean isBottom);

    void onPageRelease(boolean isNext, int position);
}
