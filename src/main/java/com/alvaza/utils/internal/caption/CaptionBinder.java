/*
 * Adds a CaptionSeo's items to an MGroup in a fixed order: mask SEOs, then caption SEOs, then
 * labels. Null lists are skipped, and an SEO joins the group only when its start time is before
 * its end time, whereas every label is added.
 */
package com.alvaza.utils.internal.caption;

import com.alvaza.internal.editor.modal.LabelObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.models.caption.CaptionSeo;

import java.util.List;

/**
 * 扩展场景里的字幕信息绑定到编辑区
 *
 */
public class CaptionBinder {

    public void bind(MGroup group, CaptionSeo captionSeo){
        if (group == null || captionSeo == null) {
            return;
        }
        bindCaptions(captionSeo.getMaskCaption(), group);
        bindCaptions(captionSeo.getCaptionList(), group);
        bindLabels(captionSeo.getLabelObjectList(), group);
    }

    private void bindLabels(List<LabelObject> labelObjectList, MGroup group){
        if (labelObjectList == null) {
            return;
        }
        for (LabelObject labelObject : labelObjectList) {
            group.add(labelObject);
        }
    }


    private void bindCaptions(List<SEO> captionList, MGroup group) {
        if (captionList == null) {
            return;
        }
        for (SEO seo : captionList) {
            // This is the same span test CaptionApplier.addSeo uses, so the group receives the
            // SEOs an editor would.
            if (seo.getStartTime() < seo.getEndTime()) {
                group.add(seo);
            }
        }
    }

}
