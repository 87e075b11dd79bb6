package com.nn.rdtdvideo;

import android.widget.FrameLayout;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.alvaza.models.Scene;
import com.dalrivio.publik.model.CollageInfo;
import com.dalrivio.publik.mvp.model.VideoEditModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-click editor's base: the scenes being edited, the one in view, the layer captions and
 * stickers are drawn on, and the picture-in-picture overlays. The option utils work through it.
 */
public abstract class VideoQuickBaseActivity<T extends BaseLangPresenter> extends BaseLangActivity<T> {
    private final List<Scene> sceneList = new ArrayList<>();
    private final List<CollageInfo> collageInfos = new ArrayList<>();
    private final VideoEditModel mVideoEditModel = new VideoEditModel();
    private int currentIndex;

    public List<Scene> getSceneList() {
        return sceneList;
    }

    public Scene getScene(int index) {
        return sceneList.get(index);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** The layer over the preview that captions and stickers are added to. */
    public abstract FrameLayout getMLinearWords();

    public List<CollageInfo> getCollageInfos() {
        return collageInfos;
    }

    public VideoEditModel getmVideoEditModel() {
        return mVideoEditModel;
    }
}
