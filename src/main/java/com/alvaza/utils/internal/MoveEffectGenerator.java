/*
 * Produces a repeating fade-and-shrink pattern over a time span. Each 500 ms step adds a fade
 * effect and a decelerating move from the unit rect to a rect scaled by 0.666 about its centre,
 * and both last half a step, clipped at the end time. It reuses the static
 * AnimationEffectFactory.matrix, resetting it before each use.
 */
package com.alvaza.utils.internal;

import android.graphics.RectF;

import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.EffectResourceStore;

import java.util.ArrayList;
import java.util.List;

class MoveEffectGenerator implements AnimationEffectFactory.Generator {
    private int duration = 500;

    public MoveEffectGenerator() {

    }

    @Override
    public List<AnimationEffects> generate(float start, float end, EffectResourceStore store) {
        List<AnimationEffects> list = null;
        list = new ArrayList<AnimationEffects>();
        int ms = (int) (start * 1000);
        int ems = (int) (end * 1000);
        // Example: start 0 and end 1.2 s give pairs at 0..250, 500..750 and 1000..1200, the last
        // one clipped by Math.min.
        while (ms < ems) {
            AnimationEffects aeos = new AnimationEffects(65551, ms, Math.min(ems, ms + duration / 2));
            aeos.setFade(duration / 2, 0);
            list.add(aeos);
            aeos = new AnimationEffects(duration / 2, VisualM.AnimationType.MOVE, ms, Math.min(ems, ms + duration / 2));
            aeos.setInterpolator(VisualM.AnimationType.MOVE, VisualM.Interpolation.DECELERATE);
            RectF from = new RectF(0, 0, 1, 1);
            RectF to = new RectF(from);
            AnimationEffectFactory.matrix.reset();
            // Scaling about (0.5, 0.5) maps (0, 0, 1, 1) to about (0.167, 0.167, 0.833, 0.833).
            AnimationEffectFactory.matrix.setScale(0.666f, 0.666f, 0.5f, 0.5f);
            AnimationEffectFactory.matrix.mapRect(to, from);
            aeos.setMoveRect(from, to);
            list.add(aeos);
            ms += duration;
        }
        return list;
    }
}
