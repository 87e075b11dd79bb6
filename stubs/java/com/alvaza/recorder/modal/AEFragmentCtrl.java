package com.alvaza.recorder.modal;

import com.alvaza.graphics.Canvas;
import com.alvaza.models.internal.AEFragmentInfoImpl;
import com.alvaza.models.internal.DrawableObject;
import com.alvaza.models.internal.LayerContainer;
import com.alvaza.recorder.api.RecorderAEFragmentCtrl;

/**
 * Stand-in for the recorder engine's AE fragment control: its play range and loop from the
 * parameters, its progress, and the local times it was drawn at (drawing is the engine's).
 */
public class AEFragmentCtrl extends LayerContainer implements RecorderAEFragmentCtrl, DrawableObject {
    public boolean started;
    public double offset;
    private Parameters parameters = new Parameters();
    private float progress;
    private boolean released;
    private float lastDrawTime = -1;

    public AEFragmentCtrl(AEFragmentInfoImpl info) {
        source = info;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void release() {
        released = true;
    }

    public boolean isVisibility() {
        return !released;
    }

    public double getStartTime() {
        return parameters.start;
    }

    /** The parameters' end, or the fragment's own length. */
    public double getEndTime() {
        return parameters.end >= 0 ? parameters.end : ((AEFragmentInfoImpl) source).getDuration();
    }

    public boolean isLoop() {
        return parameters.loop;
    }

    @Override
    public void draw(Canvas canvas, float time) {
        lastDrawTime = time;
    }

    /** The local time of the last draw, -1 before any. */
    public float getLastDrawTime() {
        return lastDrawTime;
    }
}
