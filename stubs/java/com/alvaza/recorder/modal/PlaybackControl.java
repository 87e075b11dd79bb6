package com.alvaza.recorder.modal;

/**
 * Stand-in for the recorder engine's time control of a layer.
 */
public interface PlaybackControl {
    void setTime(double time);

    void setTimeMode(boolean manualTime, boolean callSetTime);
}
