package com.alvaza.models.caption;

import com.alvaza.internal.editor.modal.LabelObject;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's built caption template: the engine items of its mask, its
 * captions and its labels, bottom to top.
 */
public class CaptionSeo {
    private final String id;
    private List<SEO> maskCaption;
    private List<SEO> captionList = new ArrayList<>();
    private List<LabelObject> labelObjectList = new ArrayList<>();

    public CaptionSeo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public List<SEO> getMaskCaption() {
        return maskCaption;
    }

    public void setMaskCaption(List<SEO> list) {
        maskCaption = list;
    }

    public List<SEO> getCaptionList() {
        return captionList;
    }

    public void setCaptionList(List<SEO> list) {
        captionList = list;
    }

    public List<LabelObject> getLabelObjectList() {
        return labelObjectList;
    }

    public void setLabelObjectList(List<LabelObject> list) {
        labelObjectList = list;
    }

    private List<VisualM> all() {
        List<VisualM> all = new ArrayList<>();
        if (maskCaption != null) {
            all.addAll(maskCaption);
        }
        if (captionList != null) {
            all.addAll(captionList);
        }
        if (labelObjectList != null) {
            all.addAll(labelObjectList);
        }
        return all;
    }

    /** The visual right below its lowest item, where it is inserted. */
    public VisualM getInsertAt() {
        List<VisualM> all = all();
        return all.isEmpty() ? null : all.get(0).getPrevious();
    }

    /** Its top item. */
    public VisualM getAfterInsertAt() {
        List<VisualM> all = all();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Releases its items and forgets them. */
    public void recycle() {
        for (VisualM v : all()) {
            ((SEO) v).recycle();
        }
        maskCaption = null;
        captionList = new ArrayList<>();
        labelObjectList = new ArrayList<>();
    }
}
