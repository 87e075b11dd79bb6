package com.alvaza.utils.internal;

import android.graphics.Rect;
import android.graphics.RectF;

import com.alvaza.BaseVirtual;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.FlipType;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's caption layout: a lite caption becomes one engine item placed
 * at its show rect (fractions of the frame) in pixels of the given size, over its timeline range
 * (seconds to ms). The engine would also cut an animated caption into frames; here it is one item.
 */
public class CaptionSeoUtils {
    public static List<SEO> createSeoList(CaptionLiteObject lite, BaseVirtual.Size size) {
        SEO seo = new SEO();
        updateSeo(seo, lite, size);
        List<SEO> list = new ArrayList<>();
        list.add(seo);
        return list;
    }

    public static void updateSeo(SEO seo, CaptionLiteObject lite, BaseVirtual.Size size) {
        seo.setSize(size.width, size.height);
        seo.setShowRect(toPixels(lite.getShowRectF(), size), null);
        seo.setTimeline(MiscUtils.s2ms(lite.getTimelineStart()), MiscUtils.s2ms(lite.getTimelineEnd()));
    }

    public static void applyFlip(FlipType flipType, SEO seo) {
        seo.setFlags(flipType == FlipType.FLIP_TYPE_HORIZONTAL, false);
    }

    /** The caption as a picture visual (for a filter over it). */
    public static VisualM createVisual(CaptionLiteObject lite, BaseVirtual.Size size) {
        ImageObject image = new ImageObject(0, 0, 0);
        image.setShowRect(toPixels(lite.getShowRectF(), size), null);
        image.setTimeline(MiscUtils.s2ms(lite.getTimelineStart()), MiscUtils.s2ms(lite.getTimelineEnd()));
        return image;
    }

    private static Rect toPixels(RectF f, BaseVirtual.Size size) {
        return new Rect(Math.round(f.left * size.width), Math.round(f.top * size.height),
                Math.round(f.right * size.width), Math.round(f.bottom * size.height));
    }
}
