/*
 * Assigns PlatformWorksFragment's video list view from the layout and clears it again in unbind,
 * which throws if called twice.
 */
package com.nn.nnvideo.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class PlatformWorksFragment_ViewBinding implements Unbinder {
    private PlatformWorksFragment target;

    public PlatformWorksFragment_ViewBinding(PlatformWorksFragment target, View source) {
        this.target = target;

        target.rv_video_content = Utils.findRequiredViewAsType(source, R.id.rv_video_content, "field 'rv_video_content'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PlatformWorksFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_video_content = null;
    }
}
