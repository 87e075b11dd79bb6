package com.alvaza.models.mv;

import com.alvaza.models.BlendEffectObject;

import java.util.List;

/**
 * Stand-in for the video engine's MV manager: blend effects become items of an MV.
 */
public class MVManager {
    private static final MVManager INSTANCE = new MVManager();

    public static MVManager getInstance() {
        return INSTANCE;
    }

    public void addBlendEffects(MVData mv, List<BlendEffectObject> effects) {
        if (effects == null) {
            return;
        }
        for (BlendEffectObject e : effects) {
            mv.addItem(e.getVisual());
        }
    }
}
