/*
 * Callback that hands the caller a list of animation info objects.
 */
package com.nn.rdtdvideo.live;

import com.pelvovik.model.AnimInfo;

import java.util.ArrayList;

public interface TransitionAnimationI {
    void getAnimation(ArrayList<AnimInfo> infos);
}
