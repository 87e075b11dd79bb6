package com.alvaza.recorder.api;

import com.alvaza.models.VisualFilterConfig;

/**
 * Stand-in for the video SDK's camera recorder: there is no camera or GL here. It keeps the skin
 * beauty, face adjustments, camera frame hook and filter strength it is given, as the preview
 * would apply them.
 */
public class RecorderCore {
    private static VisualFilterConfig.SkinBeauty beauty;
    private static Object faceAdjustment;
    private static Object faceAdjustmentExtra;
    private static Object extraDrawListener;
    private static float filterValue = 1f;
    private static boolean faceFront = true;

    public static void enableBeauty(VisualFilterConfig.SkinBeauty skinBeauty) {
        beauty = skinBeauty;
    }

    public static VisualFilterConfig.SkinBeauty getBeauty() {
        return beauty;
    }

    /** The face-shape setting of the detected face; null clears it. */
    public static void enableFaceAdjustment(Object config) {
        faceAdjustment = config;
    }

    public static Object getFaceAdjustment() {
        return faceAdjustment;
    }

    /** The facial-feature setting of the detected face; null clears it. */
    public static void enableFaceAdjustmentExtra(Object config) {
        faceAdjustmentExtra = config;
    }

    public static Object getFaceAdjustmentExtra() {
        return faceAdjustmentExtra;
    }

    /** The front camera is the one open. */
    public static boolean isFaceFront() {
        return faceFront;
    }

    /** The hook the camera's preview frames go through before they are drawn. */
    public static void setCameraExtraDrawListener(Object listener, boolean onlyPreview) {
        extraDrawListener = listener;
    }

    public static Object getCameraExtraDrawListener() {
        return extraDrawListener;
    }

    /** The strength of the camera's lookup filter, 0..1. */
    public static void setFilterValue(float value) {
        filterValue = value;
    }

    public static float getFilterValue() {
        return filterValue;
    }
}
