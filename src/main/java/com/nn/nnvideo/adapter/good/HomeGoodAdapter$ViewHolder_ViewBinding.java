/*
 * Binds HomeGoodAdapter.ViewHolder's item container and image area by id from the item view, and
 * nulls both again in unbind.
 */
package com.nn.nnvideo.adapter.good;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class HomeGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeGoodAdapter.ViewHolder target;

  @UiThread
  public HomeGoodAdapter$ViewHolder_ViewBinding(HomeGoodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view or one of another class makes the lookup throw with the field name, so the
    // item layout must have both ids.
    target.ll_video_item = Utils.findRequiredViewAsType(source, R.id.ll_video_item, "field 'll_video_item'", LinearLayout.class);
    target.rl_video_item = Utils.findRequiredViewAsType(source, R.id.rl_video_item, "field 'rl_video_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so releasing twice fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_video_item = null;
    target.rl_video_item = null;
  }
}
