package com.dalrivio.camera.analyzer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.alibaba.android.mnnkit.entity.FaceDetectionReport;
import com.pelvovik.handler.analyzer.segmentation.MLKitSegmentationEngine;

/**
 * Stand-in for the camera SDK's face kit (a detection model): the one "face" of a picture is the
 * box of what stands out from its background (the colour of its top-left corner); its points are
 * the box's corners, as fractions of the picture.
 */
public class MNNKitFaceManager {
    private static final MNNKitFaceManager INSTANCE = new MNNKitFaceManager();
    private boolean created;

    public static MNNKitFaceManager getInstance() {
        return INSTANCE;
    }

    public void createFaceAnalyzer(Context context) {
        created = true;
    }

    /** The faces in the picture; none before the analyzer is created. */
    public FaceDetectionReport[] inference(Bitmap bitmap) {
        int[] box = created ? MLKitSegmentationEngine.foregroundBox(bitmap) : null;
        if (box == null) {
            return new FaceDetectionReport[0];
        }
        return new FaceDetectionReport[]{new FaceDetectionReport(1, new Rect(box[0], box[1], box[2], box[3]))};
    }

    public PointF[] getPointFList(FaceDetectionReport report, int width, int height) {
        Rect r = report.rect;
        return new PointF[]{new PointF(r.left * 1f / width, r.top * 1f / height),
                new PointF(r.right * 1f / width, r.top * 1f / height),
                new PointF(r.right * 1f / width, r.bottom * 1f / height),
                new PointF(r.left * 1f / width, r.bottom * 1f / height)};
    }
}
