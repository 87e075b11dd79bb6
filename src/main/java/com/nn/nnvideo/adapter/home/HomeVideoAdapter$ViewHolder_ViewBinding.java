/*
 * Connects a HomeVideoAdapter.ViewHolder to its item layout. The constructor finds each view by id
 * and assigns it to the matching field. If a view is missing or has the wrong type,
 * findRequiredViewAsType throws, and the field description in the message names the culprit.
 * unbind releases those references once.
 */
package com.nn.nnvideo.adapter.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.RoundedImageView;

public class HomeVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeVideoAdapter.ViewHolder target;

  /**
   * Runs from ButterKnife.bind in the ViewHolder constructor, so every field is set before
   * onBindViewHolder first uses the holder.
   */
  public HomeVideoAdapter$ViewHolder_ViewBinding(HomeVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rl_video_item = Utils.findRequiredViewAsType(source, R.id.rl_video_item, "field 'rl_video_item'", RelativeLayout.class);
    target.tv_title_item = Utils.findRequiredViewAsType(source, R.id.tv_title_item, "field 'tv_title_item'", TextView.class);
    target.tv_moeny_tip = Utils.findRequiredViewAsType(source, R.id.tv_moeny_tip, "field 'tv_moeny_tip'", TextView.class);
    target.tv_price_item = Utils.findRequiredViewAsType(source, R.id.tv_price_item, "field 'tv_price_item'", TextView.class);
    target.iv_videoimg_item = Utils.findRequiredViewAsType(source, R.id.iv_videoimg_item, "field 'iv_videoimg_item'", RoundedImageView.class);
    target.tv_bfl_item = Utils.findRequiredViewAsType(source, R.id.tv_bfl_item, "field 'tv_bfl_item'", TextView.class);
    target.tv_zhuan_item = Utils.findRequiredViewAsType(source, R.id.tv_zhuan_item, "field 'tv_zhuan_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to its views after unbinding.
    target.rl_video_item = null;
    target.tv_title_item = null;
    target.tv_moeny_tip = null;
    target.tv_price_item = null;
    target.iv_videoimg_item = null;
    target.tv_bfl_item = null;
    target.tv_zhuan_item = null;
  }
}
