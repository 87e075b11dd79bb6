package com.dalrivio.publik.mvp.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alvaza.models.MediaObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video SDK's media import. The engine would convert what it cannot play; here the
 * media are handed back as they are, in order, on the main thread (onFailed for none).
 */
public class ImportModel {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public ImportModel(Context context) {
    }

    public void onImport(List<MediaObject> list, final CallBack callBack) {
        final List<MediaObject> media = new ArrayList<>(list);
        MAIN.post(() -> {
            if (media.isEmpty()) {
                callBack.onFailed();
            } else {
                callBack.onResult(media);
            }
        });
    }

    public interface CallBack {
        void onResult(List<MediaObject> list);

        void onFailed();
    }
}
