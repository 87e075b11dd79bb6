package com.alvaza.recorder;

import android.os.Handler;
import android.os.Looper;

import com.alvaza.recorder.modal.RecorderFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the recorder's GL preview thread: the frames' changes run on its handler (here the
 * main looper's) and it keeps the frames asked to render; nothing is drawn.
 */
public class RecorderPreviewUtil {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<RecorderFrame> frames = new ArrayList<>();

    public Handler getHandler() {
        return handler;
    }

    public void requestRender(RecorderFrame frame) {
        if (!frames.contains(frame)) {
            frames.add(frame);
        }
    }

    public void removeFrame(RecorderFrame frame) {
        frames.remove(frame);
    }
}
