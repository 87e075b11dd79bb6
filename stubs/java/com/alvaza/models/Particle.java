package com.alvaza.models;

import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.ParticleEffect;

/**
 * Stand-in for the video engine's particle effect setting: its engine item.
 */
public class Particle {
    private final ParticleEffect effect = new ParticleEffect(0);

    /** The same item for the editor and the player here. */
    public M getEffect(boolean forEditor) {
        return effect;
    }
}
