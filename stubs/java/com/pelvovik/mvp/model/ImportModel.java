package com.pelvovik.mvp.model;

import android.content.Context;

import com.alvaza.models.MediaObject;

import java.util.List;

/**
 * Stand-in for the live SDK's media import: the video SDK's import (com.dalrivio.publik), which hands
 * the media back as they are on the main thread; the live SDK's flag (whether to show a wait
 * dialog) changes nothing here.
 */
public class ImportModel {
    private final com.dalrivio.publik.mvp.model.ImportModel model;

    public ImportModel(Context context) {
        model = new com.dalrivio.publik.mvp.model.ImportModel(context);
    }

    public void onImport(List<MediaObject> list, final CallBack callBack, boolean showDialog) {
        model.onImport(list, new com.dalrivio.publik.mvp.model.ImportModel.CallBack() {
            @Override
            public void onResult(List<MediaObject> result) {
                callBack.onResult(result);
            }

            @Override
            public void onFailed() {
                callBack.onFailed();
            }
        });
    }

    public interface CallBack {
        void onResult(List<MediaObject> list);

        void onFailed();
    }
}
