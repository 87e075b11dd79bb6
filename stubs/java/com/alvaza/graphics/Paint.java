package com.alvaza.graphics;

/**
 * Stand-in for the video engine's GL paint: its settings.
 */
public class Paint {
    private boolean antiAlias;
    private int color;

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
