package com.dalrivio.pro.api;

import com.alvaza.models.Scene;
import com.alvaza.models.VisualFilterConfig;
import com.dalrivio.publik.model.CollageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the editing SDK's draft of a short video: its scenes, filter and picture-in-picture
 * overlays, as the app last set them.
 */
public class ShortVideoInfo {
    private final List<Scene> sceneList = new ArrayList<>();
    private final List<CollageInfo> collageInfos = new ArrayList<>();
    private String filterGroupId = "";
    private int filterIndex = -1;
    private VisualFilterConfig filter;

    public void setSceneList(List<Scene> scenes) {
        sceneList.clear();
        sceneList.addAll(scenes);
    }

    public void setFilterGroupId(String groupId) {
        filterGroupId = groupId;
    }

    /** @param index the filter's place in its group, -1 for none */
    public void setFilter(int index, VisualFilterConfig config) {
        filterIndex = index;
        filter = config;
    }

    public void setCollageInfos(List<CollageInfo> infos) {
        collageInfos.clear();
        collageInfos.addAll(infos);
    }
}
