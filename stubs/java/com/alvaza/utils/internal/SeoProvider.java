package com.alvaza.utils.internal;

import com.alvaza.BaseVirtual;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.models.caption.CaptionLiteObject;

import java.util.List;

/**
 * Stand-in for the video engine's builder of caption items in the composition's size (the
 * engine's own caption renderer): it lays captions out through CaptionSeoUtils.
 */
public class SeoProvider {
    private BaseVirtual.Size size;

    public SeoProvider(BaseVirtual.Size size) {
        this.size = size;
    }

    public void setSize(BaseVirtual.Size size) {
        this.size = size;
    }

    public List<SEO> createSeoList(CaptionLiteObject lite) {
        return CaptionSeoUtils.createSeoList(lite, size);
    }

    /** Lays the items out again from the caption and pushes them (now: at once). */
    public void updateSeoList(CaptionLiteObject lite, List<SEO> list, boolean now) {
        for (SEO seo : list) {
            CaptionSeoUtils.updateSeo(seo, lite, size);
            seo.update(now);
        }
    }
}
