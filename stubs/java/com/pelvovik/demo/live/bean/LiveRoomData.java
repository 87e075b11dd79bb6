package com.pelvovik.demo.live.bean;

import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaRefreshType;
import com.alvaza.models.VisualFilterConfig;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.model.SoundInfo;
import com.pelvovik.model.StickerInfo;
import com.pelvovik.model.WordInfoExt;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the live SDK's room data: the scene media (background), the person collage, the
 * other collages in layer order, the background collage, music, stickers, subtitles and the
 * green-screen flag, and the cut-out settings (green curtain or a picked colour, each with its
 * strength and shadow) that refreshChroma keys the person layer with, on screen at once.
 */
public class LiveRoomData {
    private final ArrayList<MediaObject> sceneList = new ArrayList<>();
    private CollageInfo collageInfo;
    private List<CollageInfo> collageInfoList;
    private CollageInfo bgCollageInfo;
    private SoundInfo music;
    private final ArrayList<StickerInfo> stickerList = new ArrayList<>();
    private final ArrayList<WordInfoExt> subtitlesList = new ArrayList<>();
    private boolean greenScreen;

    public ArrayList<MediaObject> getSceneList() {
        return sceneList;
    }

    public void addMedia(MediaObject media) {
        sceneList.add(media);
    }

    public void setMediaList(List<MediaObject> list) {
        sceneList.clear();
        sceneList.addAll(list);
    }

    public CollageInfo getCollageInfo() {
        return collageInfo;
    }

    public void setCollageInfo(CollageInfo collageInfo) {
        this.collageInfo = collageInfo;
    }

    public List<CollageInfo> getCollageInfoList() {
        return collageInfoList;
    }

    public void setCollageInfoList(List<CollageInfo> collageInfoList) {
        this.collageInfoList = collageInfoList;
    }

    public CollageInfo getBgCollageInfo() {
        return bgCollageInfo;
    }

    public void setBgCollageInfo(CollageInfo bgCollageInfo) {
        this.bgCollageInfo = bgCollageInfo;
    }

    public SoundInfo getMusic() {
        return music;
    }

    public void setMusic(SoundInfo music) {
        this.music = music;
    }

    public ArrayList<StickerInfo> getStickerList() {
        return stickerList;
    }

    public ArrayList<WordInfoExt> getSubtitlesList() {
        return subtitlesList;
    }

    public boolean isGreenScreen() {
        return greenScreen;
    }

    public void setGreenScreen(boolean greenScreen) {
        this.greenScreen = greenScreen;
    }

    /** One cut-out setting: the colour keyed out, strength (threshold) and shadow, 0..1. */
    public static class Chroma {
        private int color;
        private float threshold = 0.5f;
        private float shadow = 0.5f;

        Chroma(int color) {
            this.color = color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setThreshold(float threshold) {
            this.threshold = threshold;
        }

        public void setShadow(float shadow) {
            this.shadow = shadow;
        }
    }

    private final Chroma chromaGreen = new Chroma(0xff00ff00);
    private final Chroma chromaColor = new Chroma(0xff00ff00);
    private int cutMode;

    /** 0 keys the green curtain, 1 the picked colour. */
    public void changeCutMode(int mode) {
        cutMode = mode;
    }

    public Chroma getChromaGreen() {
        return chromaGreen;
    }

    public Chroma getChromaColor() {
        return chromaColor;
    }

    /**
     * Keys the person layer with the current setting while green screen is on, else unkeys it; the
     * shown layer follows.
     */
    public void refreshChroma() {
        if (collageInfo == null) {
            return;
        }
        VisualFilterConfig.ChromaKey key = null;
        if (greenScreen) {
            Chroma chroma = cutMode == 1 ? chromaColor : chromaGreen;
            key = new VisualFilterConfig.ChromaKey(chroma.color);
            key.setMode(cutMode == 1 ? 2 : 1);
            key.setThresholdUpper(chroma.threshold);
            key.setThresholdLower(chroma.shadow);
        }
        collageInfo.getMediaObject().setChromaKey(key);
        collageInfo.getMediaObject().refresh(MediaRefreshType.FILTER);
    }
}
