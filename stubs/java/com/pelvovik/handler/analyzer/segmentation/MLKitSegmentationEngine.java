package com.pelvovik.handler.analyzer.segmentation;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.pelvovik.listener.OnEngineSegmentationListener;

import java.nio.ByteBuffer;

/**
 * Stand-in for the live SDK's portrait segmentation engine (a model): the person is what stands
 * out from the frame's background (the colour of its top-left corner); the mask has 255 there and
 * 0 elsewhere. Works on a copy of the frame off the main thread; answers on the main thread.
 */
public class MLKitSegmentationEngine {
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean created;

    public void create() {
        created = true;
    }

    /** mode 1 answers the mask, any other the cut-out picture. */
    public void asyncProcess(Bitmap frame, OnEngineSegmentationListener listener, int mode) {
        if (!created) {
            listener.onFail("engine not created");
            return;
        }
        Bitmap copy = frame.copy(Bitmap.Config.ARGB_8888, true);
        new Thread(() -> {
            int w = copy.getWidth();
            int h = copy.getHeight();
            int background = copy.getPixel(0, 0);
            ByteBuffer mask = ByteBuffer.allocateDirect(w * h);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    boolean person = copy.getPixel(x, y) != background;
                    mask.put((byte) (person ? 255 : 0));
                    if (!person) {
                        copy.setPixel(x, y, 0);
                    }
                }
            }
            mask.rewind();
            main.post(() -> {
                if (mode == 1) {
                    listener.onSuccess(mask, w, h);
                } else {
                    listener.onSuccess(copy);
                }
            });
        }).start();
    }

    public void release() {
        created = false;
    }

    /** {left, top, right, bottom} of the pixels unlike the top-left one, or null. */
    public static int[] foregroundBox(Bitmap bitmap) {
        int background = bitmap.getPixel(0, 0);
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = -1, bottom = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != background) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        return right < 0 ? null : new int[]{left, top, right + 1, bottom + 1};
    }
}
