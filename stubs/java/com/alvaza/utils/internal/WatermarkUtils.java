package com.alvaza.utils.internal;

import android.graphics.Rect;

import com.alvaza.BaseVirtual;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.models.Watermark;

/**
 * Stand-in for the video engine's watermark layout: the picture keeps its own size, scaled down
 * to fit the video when larger, in the top-left corner.
 */
public class WatermarkUtils {
    public static void applyLayout(Watermark watermark, BaseVirtual.Size size, int width, int height, ImageObject object) {
        float scale = Math.min(1f, Math.min(size.width * 1f / width, size.height * 1f / height));
        object.setShowRect(new Rect(0, 0, Math.round(width * scale), Math.round(height * scale)), null);
    }
}
