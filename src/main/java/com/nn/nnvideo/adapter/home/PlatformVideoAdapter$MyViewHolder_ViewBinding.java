/*
 * Connects PlatformVideoAdapter.MyViewHolder to its card layout. The constructor looks up the
 * container, the cover image and the delete button by id, and throws with the field name if one is
 * missing or has the wrong type. unbind clears the three fields and allows only one call.
 */
package com.nn.nnvideo.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.RoundedImageView;

public class PlatformVideoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PlatformVideoAdapter.MyViewHolder target;

  public PlatformVideoAdapter$MyViewHolder_ViewBinding(PlatformVideoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The adapter reads rl_all's layout params to set the card height, so this view must sit
    // inside a RelativeLayout.
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.iv_videoimg_item = Utils.findRequiredViewAsType(source, R.id.iv_videoimg_item, "field 'iv_videoimg_item'", RoundedImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformVideoAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here instead of nulling
    // them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_all = null;
    target.iv_videoimg_item = null;
    target.iv_delete = null;
  }
}
