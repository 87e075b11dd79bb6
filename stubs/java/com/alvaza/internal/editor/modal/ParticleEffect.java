package com.alvaza.internal.editor.modal;

/**
 * Stand-in for the video engine's particle effect visual (drawn by the engine).
 */
public class ParticleEffect extends VisualM {
    public ParticleEffect(int type) {
        super(type);
    }
}
