package com.pelvovik.listener;

/**
 * Stand-in for the live SDK's contract of an editor panel's host: the panel is done (true when its
 * change is to be applied to every media).
 */
public interface VideoHandlerListener {
    void onSure(boolean all);
}
