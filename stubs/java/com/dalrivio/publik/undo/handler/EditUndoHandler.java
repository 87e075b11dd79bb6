package com.dalrivio.publik.undo.handler;

import android.content.Context;

import com.dalrivio.publik.model.CollageInfo;
import com.dalrivio.publik.model.SoundInfo;
import com.dalrivio.publik.model.StickerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video SDK's undo record of the edit: the last saved sounds, stickers and
 * picture-in-picture overlays.
 */
public class EditUndoHandler {
    private static EditUndoHandler instance;

    private final List<SoundInfo> musicList = new ArrayList<>();
    private final List<StickerInfo> stickerList = new ArrayList<>();
    private final List<CollageInfo> collageList = new ArrayList<>();

    public static synchronized EditUndoHandler getInstance(Context context) {
        if (instance == null) {
            instance = new EditUndoHandler();
        }
        return instance;
    }

    public void setMusicList(ArrayList<SoundInfo> list) {
        musicList.clear();
        musicList.addAll(list);
    }

    public void setStickerList(ArrayList<StickerInfo> list) {
        stickerList.clear();
        stickerList.addAll(list);
    }

    public List<CollageInfo> getCollageList() {
        return collageList;
    }

    public void setCollageList(List<CollageInfo> list) {
        List<CollageInfo> copy = new ArrayList<>(list);
        collageList.clear();
        collageList.addAll(copy);
    }
}
