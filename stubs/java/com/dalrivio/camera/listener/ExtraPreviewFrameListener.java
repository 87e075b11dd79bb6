package com.dalrivio.camera.listener;

import android.content.Context;
import android.graphics.PointF;

import com.alvaza.models.ExtraDrawMaskFilterConfig;
import com.dalrivio.camera.listener.recorder.MyOrientationEventListener;
import com.dalrivio.camera.model.bean.BeautyFaceInfo;

/**
 * Stand-in for the camera SDK's preview-frame hook with face, hand and portrait detection. There
 * is no camera here: no frame arrives, so no face is found; it keeps what is switched on.
 */
public class ExtraPreviewFrameListener {
    private final ExtraDrawMaskFilterConfig config = new ExtraDrawMaskFilterConfig();
    private final FaceCallback callback;
    private boolean face;
    private boolean hand;
    private boolean segmentation;
    private HandListener handListener;

    /** A face found in a frame, or null when a frame has none. */
    public interface FaceCallback {
        void onFace(FaceFrame info);
    }

    /** The face found in a frame: its points and the beauty settings drawn on it. */
    public static class FaceFrame {
        private final PointF[] points;
        private final float width;
        private final float height;
        private final BeautyFaceInfo settings = new BeautyFaceInfo(0, 1, null, null);

        public FaceFrame(PointF[] points, float width, float height) {
            this.points = points;
            this.width = width;
            this.height = height;
        }

        /** Front camera: mirrors the points left to right. */
        public void mirror() {
            for (PointF p : points) {
                p.x = width - p.x;
            }
        }

        public void rotate180() {
            for (PointF p : points) {
                p.set(width - p.x, height - p.y);
            }
        }

        public void setFaceInfo(BeautyFaceInfo info) {
            settings.setFaceInfo(info);
        }

        public BeautyFaceInfo getFaceConfig() {
            return settings;
        }

        public BeautyFaceInfo getFiveSensesConfig() {
            return settings;
        }

        public PointF[] toFace(boolean front) {
            return points;
        }
    }

    public ExtraPreviewFrameListener(Context context, int type, MyOrientationEventListener orientation,
                                     FaceCallback callback, boolean segmentation) {
        this.callback = callback;
        this.segmentation = segmentation;
    }

    public ExtraDrawMaskFilterConfig getConfig() {
        return config;
    }

    public void setFace(boolean face) {
        this.face = face;
    }

    public boolean isFace() {
        return face;
    }

    public void setEnableHandDetection(boolean hand) {
        this.hand = hand;
    }

    public void setHandListener(HandListener listener) {
        handListener = listener;
    }

    public void setSegmentation(boolean segmentation) {
        this.segmentation = segmentation;
    }

    public boolean isSegmentation() {
        return segmentation;
    }

    public void release() {
        face = false;
        hand = false;
        segmentation = false;
    }
}
