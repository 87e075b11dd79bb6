package com.alvaza;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the video engine's player view. There is no renderer and no playback: it shows its
 * background, reports the length of the VirtualVideo built into it (seconds) and stands at its start.
 */
public class VirtualVideoView extends FrameLayout {
    private VirtualVideo video;

    public VirtualVideoView(Context context) {
        super(context);
    }

    public VirtualVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void load(VirtualVideo video) {
        this.video = video;
    }

    public float getDuration() {
        return video == null ? 0 : video.getDuration();
    }

    public float getCurrentPosition() {
        return 0;
    }

    /** Nothing plays, so there is nothing to stop. */
    public void pause() {
    }
}
