package com.alvaza.models.internal.animation;

import com.alvaza.models.internal.SimpleAnimation;

/**
 * Stand-in for the video engine's "has in/out animations" contract: slot 1 is the in-animation,
 * slot 2 the out-animation.
 */
public interface Animatable<T> {
    SimpleAnimation getAnimation(int slot);
}
