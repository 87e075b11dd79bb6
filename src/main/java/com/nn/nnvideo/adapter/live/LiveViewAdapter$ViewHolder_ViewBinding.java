/*
 * Binds the five child views of a live view row, the cover image, the name and three image
 * buttons, into the holder by id and nulls them in unbind. Construction throws if any id is
 * missing from the row or has another widget type.
 */
package com.nn.nnvideo.adapter.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.test.andlang.widget.RoundedImageView;
import com.nn.nnvideo.R;

public class LiveViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and the first unbind.
   */
  private LiveViewAdapter.ViewHolder target;

  public LiveViewAdapter$ViewHolder_ViewBinding(LiveViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_live_item = Utils.findRequiredViewAsType(source, R.id.iv_live_item, "field 'iv_live_item'", RoundedImageView.class);
    target.tv_name_item = Utils.findRequiredViewAsType(source, R.id.tv_name_item, "field 'tv_name_item'", TextView.class);
    target.iv_up_item = Utils.findRequiredViewAsType(source, R.id.iv_up_item, "field 'iv_up_item'", ImageView.class);
    target.iv_down_item = Utils.findRequiredViewAsType(source, R.id.iv_down_item, "field 'iv_down_item'", ImageView.class);
    target.iv_yea_item = Utils.findRequiredViewAsType(source, R.id.iv_yea_item, "field 'iv_yea_item'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveViewAdapter.ViewHolder target = this.target;
    // unbind may run once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_live_item = null;
    target.tv_name_item = null;
    target.iv_up_item = null;
    target.iv_down_item = null;
    target.iv_yea_item = null;
  }
}
