package com.dalrivio.publik.mvp.model;

import com.dalrivio.publik.model.CollageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video SDK's list of picture-in-picture overlays being edited.
 */
public class CollageFragmentModel {
    private final List<CollageInfo> list;

    public CollageFragmentModel(List<CollageInfo> list) {
        this.list = new ArrayList<>(list);
    }

    /** Puts info in place of the overlay with the same media, or adds it. */
    public void updata(CollageInfo info) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMediaObject() == info.getMediaObject()) {
                list.set(i, info);
                return;
            }
        }
        list.add(info);
    }

    public List<CollageInfo> getList() {
        return list;
    }
}
