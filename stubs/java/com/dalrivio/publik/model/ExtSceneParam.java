package com.dalrivio.publik.model;

/**
 * Stand-in for the video SDK's note on a scene's background: a picture, a colour, a blur (-1 none).
 */
public class ExtSceneParam {
    private String bgPath;
    private int color;
    private float bgBlur = -1;

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setBgBlur(float bgBlur) {
        this.bgBlur = bgBlur;
    }
}
