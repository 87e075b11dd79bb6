package com.alvaza.models.caption;

import com.alvaza.internal.editor.modal.LabelObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.internal.PipBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's caption template (a subtitle template): an optional mask
 * caption, its captions and its text labels, the size it is laid out in, the scene it is applied
 * to, and what it is bound to once built.
 */
public class CaptionExtObject extends PipBase {
    private final String id;
    private CaptionLiteObject mask;
    private final ArrayList<CaptionLiteObject> captions = new ArrayList<>();
    private final ArrayList<LabelObject> labels = new ArrayList<>();
    private CaptionSeo bound;
    private ApplyScene applyScene;
    private int parentWidth;
    private int parentHeight;

    public CaptionExtObject(String id, CaptionLiteObject mask, List<CaptionLiteObject> captions, List<LabelObject> labels) {
        this.id = id;
        this.mask = mask;
        this.captions.addAll(captions);
        this.labels.addAll(labels);
    }

    public String getId() {
        return id;
    }

    /** The layout flag (recompute against the parent size) changes nothing here: sizes are kept. */
    public CaptionLiteObject getMaskLiteObject(boolean layout) {
        return mask;
    }

    public ArrayList<CaptionLiteObject> getCaptionLiteList(boolean layout) {
        return captions;
    }

    public ArrayList<LabelObject> getLabelObjectList(boolean layout) {
        return labels;
    }

    public void setParentSize(int width, int height, boolean isEdit) {
        parentWidth = width;
        parentHeight = height;
    }

    public void bindInternalObject(CaptionSeo seo) {
        bound = seo;
    }

    public CaptionSeo getBindInternalObject() {
        return bound;
    }

    @Override
    public Object getBindObject() {
        return bound;
    }

    public VisualM getInsertAtImp() {
        return bound == null ? null : bound.getInsertAt();
    }

    public ApplyScene getApplyScene() {
        return applyScene;
    }

    public void setApplyScene(ApplyScene scene) {
        applyScene = scene;
    }

    /** A scene the template is shown in, with its own group of visuals. */
    public static class ApplyScene {
        private final ExtScene extScene = new ExtScene();

        public ExtScene getExtScene() {
            return extScene;
        }
    }

    public static class ExtScene {
        private final MGroup group = new MGroup();

        public MGroup getMGroup() {
            return group;
        }
    }
}
