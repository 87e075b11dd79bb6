package com.alvaza.internal.editor.modal;

/**
 * Stand-in for the video engine's clip visual: trim range in the source and timeline range (ms),
 * speed and repeat.
 */
public class VideoObject extends VisualM {
    private int duration;
    private int trimStart;
    private int trimEnd;
    private float speed = 1f;
    private boolean repeat;

    public VideoObject(int duration) {
        super(0);
        this.duration = duration;
        trimEnd = duration;
    }

    /** The source's length in ms. */
    public int getDuration() {
        return duration;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getTrimStart() {
        return trimStart;
    }

    public int getTrimEnd() {
        return trimEnd;
    }

    public void setTrim(int start, int end) {
        trimStart = start;
        trimEnd = end;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public boolean isRepeat() {
        return repeat;
    }

    /** Back to the whole source at normal speed. */
    public void reset() {
        trimStart = 0;
        trimEnd = duration;
        speed = 1f;
        repeat = false;
    }
}
