/*
 * Binds a VideoListAdapter.ViewHolder's player and cover views by id in the constructor and clears
 * them in unbind, so the holder no longer refers to the item's views.
 */
package com.nn.nnvideo.adapter.video;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.SampleCoerVideo;

public class VideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.ViewHolder target;

  public VideoListAdapter$ViewHolder_ViewBinding(VideoListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.video_player_item = Utils.findRequiredViewAsType(source, R.id.video_player_item, "field 'video_player_item'", SampleCoerVideo.class);
    target.iv_player_item = Utils.findRequiredViewAsType(source, R.id.iv_player_item, "field 'iv_player_item'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call has already set target to null before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_player_item = null;
    target.iv_player_item = null;
  }
}
