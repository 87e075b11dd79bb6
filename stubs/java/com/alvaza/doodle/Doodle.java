package com.alvaza.doodle;

import com.alvaza.internal.editor.modal.M;

/**
 * Stand-in for the video engine's doodle (free drawing over a media): its engine item and the
 * preview size it is drawn for; the strokes are the engine's.
 */
public class Doodle {
    private final M object = new M();
    private float previewWidth;
    private float previewHeight;
    private boolean configChanged;

    public M getDoodleObject() {
        return object;
    }

    public void setPreviewSize(float width, float height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void refreshConfig(boolean changed) {
        configChanged = changed;
    }
}
