/*
 * A RecorderFrame backed by an AnimationEffects object built from an animation type and info.
 * create is the factory. setFilters and applyFilters both go through the superclass filter logic
 * and return this type.
 */
package com.alvaza.recorder.modal;

import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.recorder.RecorderPreviewUtil;

import java.util.List;

public class AnimationMedia extends RecorderFrame {

    /**
     * Delegates to applyFilters, which calls super.applyFilters directly, so the two methods do not
     * recurse into each other.
     */
    @Override
    public RecorderFrame setFilters(List<VisualFilterConfig> filterConfigs) {
        return applyFilters(filterConfigs);
    }

    public static AnimationMedia create(final int type, final VisualM.AnimationInfo af, final RecorderPreviewUtil overlay) {
        return new AnimationMedia(new AnimationEffects(type, af), overlay);
    }

    /**
     * Protected so a subclass can pass a different VisualM than the one create builds.
     */
    protected AnimationMedia(VisualM imo, final RecorderPreviewUtil overlay) {
        super(imo, overlay);
    }

    public AnimationMedia applyFilters(List<VisualFilterConfig> filterConfigs) {
        return (AnimationMedia) super.applyFilters(filterConfigs);
    }

}
