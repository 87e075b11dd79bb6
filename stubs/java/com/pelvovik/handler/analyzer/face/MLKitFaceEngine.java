package com.pelvovik.handler.analyzer.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.pelvovik.handler.analyzer.segmentation.MLKitSegmentationEngine;
import com.pelvovik.listener.OnEngineFaceListener;

/**
 * Stand-in for the live SDK's face engine (a detection model): the "face" is the box of what
 * stands out from the frame's background (the colour of its top-left corner), its point the box's
 * centre. Works on a copy of the frame off the main thread; answers on the main thread.
 */
public class MLKitFaceEngine {
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean created;

    public void create() {
        created = true;
    }

    public void asyncProcess(Bitmap frame, OnEngineFaceListener listener) {
        if (!created) {
            listener.onFail("engine not created");
            return;
        }
        Bitmap copy = frame.copy(Bitmap.Config.ARGB_8888, false);
        new Thread(() -> {
            int[] box = MLKitSegmentationEngine.foregroundBox(copy);
            main.post(() -> {
                if (box == null) {
                    listener.onFail("no face");
                } else {
                    listener.onSuccess(new PointF[]{new PointF(box[0], box[1]), new PointF(box[2], box[3])},
                            new PointF[]{new PointF((box[0] + box[2]) / 2f, (box[1] + box[3]) / 2f)}, 0f);
                }
            });
        }).start();
    }

    public void release() {
        created = false;
    }
}
