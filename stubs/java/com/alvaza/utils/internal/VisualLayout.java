package com.alvaza.utils.internal;

import android.graphics.Rect;
import android.graphics.RectF;

import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.models.MediaObject;

/**
 * Stand-in for the video engine's media layout: a media's show rect placed in the destination
 * rect (as fractions of it, or in its pixels when the rect reaches past 1, as the live room sets
 * it), and its clip.
 */
public class VisualLayout {
    public static void layoutGroup(MediaObject media, MGroup group, ImageObject image, Rect dst, Rect bounds) {
        layoutImage(media, image, dst, bounds);
        group.setShowRect(image.getShowRect(), bounds);
    }

    public static void layoutImage(MediaObject media, ImageObject image, Rect dst, Rect bounds) {
        RectF f = media.getShowRectF();
        Rect show = new Rect();
        if (f.right <= 1 && f.bottom <= 1) {
            show.set(dst.left + Math.round(f.left * dst.width()), dst.top + Math.round(f.top * dst.height()),
                    dst.left + Math.round(f.right * dst.width()), dst.top + Math.round(f.bottom * dst.height()));
        } else {
            f.round(show);
        }
        image.setShowRect(show, bounds);
        Rect clip = media.getClipRect();
        image.setClipRect(clip, null);
    }
}
