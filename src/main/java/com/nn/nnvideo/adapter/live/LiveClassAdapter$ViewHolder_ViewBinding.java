/*
 * Looks up the three required child views of a live class list row by id and assigns them into the
 * holder's fields, then nulls them again in unbind. Each lookup throws if the id is absent from
 * the row view or has another widget type.
 */
package com.nn.nnvideo.adapter.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.test.andlang.widget.RoundedImageView;
import com.nn.nnvideo.R;

public class LiveClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only by the constructor and cleared by the first unbind.
   */
  private LiveClassAdapter.ViewHolder target;

  public LiveClassAdapter$ViewHolder_ViewBinding(LiveClassAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_live_item = Utils.findRequiredViewAsType(source, R.id.iv_live_item, "field 'iv_live_item'", RoundedImageView.class);
    target.tv_name_item = Utils.findRequiredViewAsType(source, R.id.tv_name_item, "field 'tv_name_item'", TextView.class);
    target.ll_item_layout = Utils.findRequiredViewAsType(source, R.id.ll_item_layout, "field 'll_item_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveClassAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_live_item = null;
    target.tv_name_item = null;
    target.ll_item_layout = null;
  }
}
