package com.alvaza.utils.internal;

import android.graphics.Matrix;

import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.models.EffectResourceStore;

import java.util.List;

/**
 * Stand-in for the video engine's factory of animated effects: the shared matrix its generators
 * use and the generator contract (effects over start..end seconds).
 */
public class AnimationEffectFactory {
    public static final Matrix matrix = new Matrix();

    public interface Generator {
        List<AnimationEffects> generate(float start, float end, EffectResourceStore store);
    }
}
