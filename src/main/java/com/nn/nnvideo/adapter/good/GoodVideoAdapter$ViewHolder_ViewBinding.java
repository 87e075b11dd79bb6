/*
 * Binds a GoodVideoAdapter.ViewHolder's two view fields by id from the item view, and sets them
 * back to null in unbind.
 */
package com.nn.nnvideo.adapter.good;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.RoundedImageView;

public class GoodVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodVideoAdapter.ViewHolder target;

  @UiThread
  public GoodVideoAdapter$ViewHolder_ViewBinding(GoodVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks the id and the class, and throws naming the field if the layout lacks
    // that view or it has another type.
    target.rl_video_item = Utils.findRequiredViewAsType(source, R.id.rl_video_item, "field 'rl_video_item'", RelativeLayout.class);
    target.iv_videoimg_item = Utils.findRequiredViewAsType(source, R.id.iv_videoimg_item, "field 'iv_videoimg_item'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodVideoAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_video_item = null;
    target.iv_videoimg_item = null;
  }
}
