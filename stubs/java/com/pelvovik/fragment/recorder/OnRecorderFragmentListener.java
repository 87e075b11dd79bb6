package com.pelvovik.fragment.recorder;

/**
 * Stand-in for the live SDK's contract of a camera panel's host: the panel is done.
 */
public interface OnRecorderFragmentListener {
    void onSure();
}
