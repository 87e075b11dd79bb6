package com.dalrivio.publik.mvp.model;

import android.content.Context;

import com.dalrivio.publik.model.CollageInfo;
import com.dalrivio.publik.undo.handler.EditUndoHandler;

import java.util.ArrayList;

/**
 * Stand-in for the video SDK's editor model: keeps the edit's overlays in its saved record, where
 * the next overlay edit starts from.
 */
public class VideoEditModel {
    public void syncCollogeDB(Context context, ArrayList<CollageInfo> list) {
        EditUndoHandler.getInstance(context).setCollageList(list);
    }
}
