package com.dalrivio.publik;

import com.dalrivio.publik.model.CollageInfo;
import com.dalrivio.publik.model.SoundInfo;
import com.dalrivio.publik.model.StickerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video SDK's parameters of the edit in progress: the MV's head and tail
 * (milliseconds), the added sounds, stickers and picture-in-picture overlays.
 */
public class TempVideoParams {
    private static final TempVideoParams INSTANCE = new TempVideoParams();

    private int themeHeader;
    private int themeLast;
    private ArrayList<SoundInfo> soundInfoList = new ArrayList<>();
    private final List<StickerInfo> special = new ArrayList<>();
    private final List<CollageInfo> collageList = new ArrayList<>();

    public static TempVideoParams getInstance() {
        return INSTANCE;
    }

    public void setThemeHeader(int ms) {
        themeHeader = ms;
    }

    public void setThemeLast(int ms) {
        themeLast = ms;
    }

    /** The engine's music objects are not held here, so there is nothing to free. */
    public void recycleMusicObject() {
    }

    public ArrayList<SoundInfo> getSoundInfoList() {
        return soundInfoList;
    }

    public void setSoundInfoList(ArrayList<SoundInfo> list) {
        soundInfoList = list == null ? new ArrayList<>() : list;
    }

    public List<StickerInfo> getSpecial() {
        return special;
    }

    public void setSpecial(List<StickerInfo> list) {
        special.clear();
        special.addAll(list);
    }

    public void setCollageList(List<CollageInfo> list) {
        collageList.clear();
        collageList.addAll(list);
    }

    /** The overlays whose time on the timeline is not empty. */
    public List<CollageInfo> getCollageDurationChecked() {
        List<CollageInfo> checked = new ArrayList<>();
        for (CollageInfo info : collageList) {
            if (info.getSubInfo() == null || info.getSubInfo().getEnd() > info.getSubInfo().getStart()) {
                checked.add(info);
            }
        }
        return checked;
    }
}
