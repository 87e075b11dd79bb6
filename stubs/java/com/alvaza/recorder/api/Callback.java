package com.alvaza.recorder.api;

/**
 * Stand-in for the recorder engine's result callback.
 */
public interface Callback {
    void onResult(int result, String message);
}
