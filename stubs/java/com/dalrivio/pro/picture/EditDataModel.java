package com.dalrivio.pro.picture;

import android.graphics.RectF;

/**
 * Stand-in for the picture editor's data: the original picture's size and the crop shown, as
 * fractions of it.
 */
public class EditDataModel {
    private final int originalW;
    private final int originalH;
    private final RectF crop;

    public EditDataModel(int originalW, int originalH, RectF crop) {
        this.originalW = originalW;
        this.originalH = originalH;
        this.crop = crop;
    }

    public RectF getCrop() {
        return crop;
    }

    public int getOriginalW() {
        return originalW;
    }

    public int getOriginalH() {
        return originalH;
    }
}
