package com.alvaza.recorder.api;

import com.alvaza.models.VisualFilterConfig;
import com.alvaza.recorder.RecorderPreviewUtil;
import com.alvaza.recorder.modal.RecorderFrame;

/**
 * Stand-in for the camera recorder (com.alvaza.recorder.api.RecorderCore), whose camera, GL and
 * encoder are native. It keeps the skin beauty, face settings, camera frame hook and filter strength
 * it is given; the beauty and filter settings go on to the camera's filter frame
 * (RecorderFrame.FilterFrame), which keeps the filter chain the preview applies. There is no
 * encoder: the peek stream the live push reads delivers nothing.
 */
public class RecorderCore {
    private static RecorderPreviewUtil preview;
    private static RecorderFrame.FilterFrame cameraFrame;
    private static VisualFilterConfig.SkinBeauty beauty;
    private static Object faceAdjustment;
    private static Object faceAdjustmentExtra;
    private static Object extraDrawListener;
    private static float filterValue = 1f;

    /** The camera's filter frame on the preview. */
    public static synchronized RecorderFrame.FilterFrame getCameraFrame() {
        if (cameraFrame == null) {
            preview = new RecorderPreviewUtil();
            cameraFrame = RecorderFrame.FilterFrame.createBeauty(0, 0, preview);
        }
        return cameraFrame;
    }

    /** Skin beauty with these strengths; null turns it off. */
    public static void enableBeauty(VisualFilterConfig.SkinBeauty skinBeauty) {
        beauty = skinBeauty;
        getCameraFrame().setSkinBeautyEnabled(skinBeauty != null);
        if (skinBeauty != null) {
            getCameraFrame().setSkinBeauty(skinBeauty);
        }
    }

    public static VisualFilterConfig.SkinBeauty getBeauty() {
        return beauty;
    }

    /** Face shape; null clears it. */
    public static void enableFaceAdjustment(VisualFilterConfig.FaceAdjustment adjustment) {
        faceAdjustment = adjustment;
        getCameraFrame().setFaceAdjustment(adjustment);
    }

    /** The face-shape setting of the detected face, as the camera kit hands it. */
    public static void enableFaceAdjustment(Object config) {
        faceAdjustment = config;
    }

    public static Object getFaceAdjustment() {
        return faceAdjustment;
    }

    public static void enableFaceAdjustmentExtra(VisualFilterConfig.FaceAdjustmentExtra adjustment) {
        faceAdjustmentExtra = adjustment;
        getCameraFrame().setFaceAdjustmentExtra(adjustment);
    }

    /** The facial-feature setting of the detected face, as the camera kit hands it. */
    public static void enableFaceAdjustmentExtra(Object config) {
        faceAdjustmentExtra = config;
    }

    public static Object getFaceAdjustmentExtra() {
        return faceAdjustmentExtra;
    }

    /** The front camera is the one open. */
    public static boolean isFaceFront() {
        return true;
    }

    /** The hook the camera's preview frames go through before they are drawn. */
    public static void setCameraExtraDrawListener(Object listener, boolean onlyPreview) {
        extraDrawListener = listener;
    }

    public static Object getCameraExtraDrawListener() {
        return extraDrawListener;
    }

    /** Strength of the lookup filter, 0..1. */
    public static void setFilterValue(float value) {
        filterValue = value;
        getCameraFrame().setFilterValue(value);
    }

    public static float getFilterValue() {
        return filterValue;
    }

    /** The receiver of the encoded output the live push reads; nothing is encoded here. */
    public static void startPeekRecord(IRecorderEncodeDataCallBack callBack) {
    }
}
