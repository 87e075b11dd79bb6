package com.pelvovik.demo.live.bean;

import com.alvaza.models.MediaObject;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.model.SoundInfo;
import com.pelvovik.model.StickerInfo;
import com.pelvovik.model.WordInfoExt;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the live SDK's room data: the scene media (background), the person collage, the
 * other collages in layer order, the background collage, music, stickers, subtitles and the
 * green-screen flag.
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
}
