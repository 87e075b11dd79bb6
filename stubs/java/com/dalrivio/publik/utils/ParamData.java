package com.dalrivio.publik.utils;

/**
 * Stand-in for the video SDK's edit parameters: the voice changer, the original sound's volume
 * (0-100) and the MV with its aspect ratio.
 */
public class ParamData {
    private int soundEffectId;
    private int factor = 100;
    private int mvId = -1;
    private float mvAspect;

    public void setSoundEffectId(int id) {
        soundEffectId = id;
    }

    public void setFactor(int factor) {
        this.factor = factor;
    }

    public void setMVId(int id, float aspect) {
        mvId = id;
        mvAspect = aspect;
    }
}
