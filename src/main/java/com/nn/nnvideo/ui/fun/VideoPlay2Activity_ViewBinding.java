/*
 * Connects VideoPlay2Activity's videoView and mMediaController fields to the views with ids
 * video_view and media_controller, and clears them again on unbind. The one-argument constructor
 * searches the window's decor view.
 */
package com.nn.nnvideo.ui.fun;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhp.videocore.VideoView;
import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.video.ShortMediaController;

public class VideoPlay2Activity_ViewBinding implements Unbinder {
  private VideoPlay2Activity target;

  public VideoPlay2Activity_ViewBinding(VideoPlay2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlay2Activity_ViewBinding(VideoPlay2Activity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mMediaController'", ShortMediaController.class);
  }

  @Override
  public void unbind() {
    VideoPlay2Activity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.mMediaController = null;
  }
}
