package com.alvaza.internal.editor.modal;

/**
 * Stand-in for the video engine's animated visual (drawn by the engine).
 */
public class AnimationEffects extends VisualM {
    private VisualM.AnimationInfo info;

    public AnimationEffects(int type, VisualM.AnimationInfo info) {
        super(type);
        this.info = info;
    }

    private AnimationType animationType;
    private Interpolation interpolation;
    private int fadeIn;
    private int fadeOut;
    private android.graphics.RectF moveFrom;
    private android.graphics.RectF moveTo;

    /** An effect over start..end (ms) of the timeline. */
    public AnimationEffects(int type, int start, int end) {
        super(type);
        setTimeline(start, end);
    }

    /** An animation of a kind over start..end (ms). */
    public AnimationEffects(int type, AnimationType animationType, int start, int end) {
        this(type, start, end);
        this.animationType = animationType;
    }

    public void setFade(int in, int out) {
        fadeIn = in;
        fadeOut = out;
    }

    public void setInterpolator(AnimationType type, Interpolation interpolation) {
        this.interpolation = interpolation;
    }

    public void setMoveRect(android.graphics.RectF from, android.graphics.RectF to) {
        moveFrom = from;
        moveTo = to;
    }

    public android.graphics.RectF getMoveTo() {
        return moveTo;
    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    public VisualM.AnimationInfo getInfo() {
        return info;
    }
}
