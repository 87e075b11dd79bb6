package com.alvaza.recorder.api;

import com.alvaza.models.VisualFilterConfig;
import com.alvaza.recorder.RecorderPreviewUtil;
import com.alvaza.recorder.modal.RecorderFrame;

/**
 * Stand-in for the camera recorder (com.alvaza.recorder.api.RecorderCore), whose camera and encoder
 * are native. The beauty and filter calls go to the camera's filter frame (RecorderFrame.FilterFrame),
 * which keeps the filter chain the preview applies. There is no encoder: the peek stream the live
 * push reads delivers nothing.
 */
public class RecorderCore {
    private static RecorderPreviewUtil preview;
    private static RecorderFrame.FilterFrame cameraFrame;

    /** The camera's filter frame on the preview. */
    public static synchronized RecorderFrame.FilterFrame getCameraFrame() {
        if (cameraFrame == null) {
            preview = new RecorderPreviewUtil();
            cameraFrame = RecorderFrame.FilterFrame.createBeauty(0, 0, preview);
        }
        return cameraFrame;
    }

    /** Skin beauty with these strengths; null turns it off. */
    public static void enableBeauty(VisualFilterConfig.SkinBeauty beauty) {
        getCameraFrame().setSkinBeautyEnabled(beauty != null);
        if (beauty != null) {
            getCameraFrame().setSkinBeauty(beauty);
        }
    }

    /** Face shape; null clears it. */
    public static void enableFaceAdjustment(VisualFilterConfig.FaceAdjustment adjustment) {
        getCameraFrame().setFaceAdjustment(adjustment);
    }

    public static void enableFaceAdjustmentExtra(VisualFilterConfig.FaceAdjustmentExtra adjustment) {
        getCameraFrame().setFaceAdjustmentExtra(adjustment);
    }

    /** Strength of the lookup filter, 0..1. */
    public static void setFilterValue(float value) {
        getCameraFrame().setFilterValue(value);
    }

    /** The receiver of the encoded output the live push reads; nothing is encoded here. */
    public static void startPeekRecord(IRecorderEncodeDataCallBack callBack) {
    }
}
