/*
 * Binds nine view fields of CommodityAdapter.MyViewHolder by id from an item view and sets all
 * nine back to null in unbind, so a released holder keeps no references to the item's views.
 */
package com.nn.nnvideo.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.RoundedImageView;

public class CommodityAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CommodityAdapter.MyViewHolder target;

  @UiThread
  public CommodityAdapter$MyViewHolder_ViewBinding(CommodityAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both the id and the class; a missing view or one of another type stops
    // the binding with an exception naming the field, so the item layout must contain all nine
    // ids.
    target.rl_video_item = Utils.findRequiredViewAsType(source, R.id.rl_video_item, "field 'rl_video_item'", RelativeLayout.class);
    target.tv_title_item = Utils.findRequiredViewAsType(source, R.id.tv_title_item, "field 'tv_title_item'", TextView.class);
    target.tv_moeny_tip = Utils.findRequiredViewAsType(source, R.id.tv_moeny_tip, "field 'tv_moeny_tip'", TextView.class);
    target.tv_price_item = Utils.findRequiredViewAsType(source, R.id.tv_price_item, "field 'tv_price_item'", TextView.class);
    target.iv_videoimg_item = Utils.findRequiredViewAsType(source, R.id.iv_videoimg_item, "field 'iv_videoimg_item'", RoundedImageView.class);
    target.tv_bfl_item = Utils.findRequiredViewAsType(source, R.id.tv_bfl_item, "field 'tv_bfl_item'", TextView.class);
    target.tv_zhuan_item = Utils.findRequiredViewAsType(source, R.id.tv_zhuan_item, "field 'tv_zhuan_item'", TextView.class);
    target.iv_pause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
    target.li_zq = Utils.findRequiredViewAsType(source, R.id.li_zq, "field 'li_zq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityAdapter.MyViewHolder target = this.target;
    // target is taken and nulled before its fields are cleared, so a second unbind finds null and
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here must match the nine bound in the constructor.
    target.rl_video_item = null;
    target.tv_title_item = null;
    target.tv_moeny_tip = null;
    target.tv_price_item = null;
    target.iv_videoimg_item = null;
    target.tv_bfl_item = null;
    target.tv_zhuan_item = null;
    target.iv_pause = null;
    target.li_zq = null;
  }
}
