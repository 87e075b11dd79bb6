/*
 * Fills the seven child-view fields of a live goods row holder by id at construction and nulls
 * them all in unbind. Each lookup requires the id to exist in the row view with the declared
 * widget type, otherwise construction throws, so the layout and these fields must change together.
 */
package com.nn.nnvideo.adapter.live;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.RoundedImageView;

public class LiveShopDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and the first unbind.
   */
  private LiveShopDetailsAdapter.MyViewHolder target;

  public LiveShopDetailsAdapter$MyViewHolder_ViewBinding(LiveShopDetailsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.cb_live_shop = Utils.findRequiredViewAsType(source, R.id.cb_live_shop, "field 'cb_live_shop'", CheckBox.class);
    target.iv_live_shop = Utils.findRequiredViewAsType(source, R.id.iv_live_shop, "field 'iv_live_shop'", RoundedImageView.class);
    target.tv_live_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_live_shop_title, "field 'tv_live_shop_title'", TextView.class);
    target.tv_live_content = Utils.findRequiredViewAsType(source, R.id.tv_live_content, "field 'tv_live_content'", TextView.class);
    target.tv_live_money = Utils.findRequiredViewAsType(source, R.id.tv_live_money, "field 'tv_live_money'", TextView.class);
    target.tv_live_status = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tv_live_status'", TextView.class);
    target.rl_live_shop = Utils.findRequiredViewAsType(source, R.id.rl_live_shop, "field 'rl_live_shop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveShopDetailsAdapter.MyViewHolder target = this.target;
    // A repeated unbind finds no target and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_live_shop = null;
    target.iv_live_shop = null;
    target.tv_live_shop_title = null;
    target.tv_live_content = null;
    target.tv_live_money = null;
    target.tv_live_status = null;
    target.rl_live_shop = null;
  }
}
