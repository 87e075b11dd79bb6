package com.alvaza.models;

import com.alvaza.internal.editor.modal.BlendVisualM;

/**
 * Stand-in for the video engine's blend effect (a picture blended over the video): its visual.
 */
public class BlendEffectObject {
    private final BlendVisualM visual;

    public BlendEffectObject(int blendId) {
        visual = new BlendVisualM(0, blendId);
    }

    public BlendVisualM getVisual() {
        return visual;
    }
}
