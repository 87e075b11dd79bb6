package com.nn.rdtdvideo;

import android.widget.FrameLayout;

import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.pelvovik.demo.live.LiveRoomViewModel;

/**
 * The screen the live utils (com.nn.rdtdvideo.live) work in: its scene model, the composition and
 * its player, the container of the VR view, and the menu.
 */
public abstract class LiveRoomBaseActivity<T extends BaseLangPresenter> extends BaseLangActivity<T> {

    public abstract LiveRoomViewModel getmViewModel();

    /** Holds the VR view of a panorama background. */
    public abstract FrameLayout getmFlContainer();

    public abstract VirtualVideo getVirtualVideo();

    public abstract VirtualVideoView getmVirtualVideoView();

    public abstract void showMenuLayout();

    /** Called once the layers are applied: hides the view a layer is dragged with. */
    public abstract void hideDragView();
}
