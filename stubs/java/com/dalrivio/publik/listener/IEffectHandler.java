package com.dalrivio.publik.listener;

import com.alvaza.models.EffectInfo;

import java.util.ArrayList;

/**
 * Stand-in for the video SDK's contract of a screen that holds special effects.
 */
public interface IEffectHandler {
    ArrayList<EffectInfo> getEffectInfos();

    void updateEffects(ArrayList<EffectInfo> effects);
}
