/*
 * Binds the five views of a LiveLayerManagementAdapter row by ID into the holder's fields when
 * constructed, checking each view's type, and sets them back to null on unbind.
 */
package com.nn.nnvideo.adapter.fun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class LiveLayerManagementAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind, so a second unbind throws IllegalStateException.
   */
  private LiveLayerManagementAdapter.MyViewHolder target;

  public LiveLayerManagementAdapter$MyViewHolder_ViewBinding(LiveLayerManagementAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.iv_layer = Utils.findRequiredViewAsType(source, R.id.iv_layer, "field 'iv_layer'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_move_up = Utils.findRequiredViewAsType(source, R.id.iv_move_up, "field 'iv_move_up'", ImageView.class);
    target.iv_move_down = Utils.findRequiredViewAsType(source, R.id.iv_move_down, "field 'iv_move_down'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveLayerManagementAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_layer = null;
    target.tv_name = null;
    target.iv_move_up = null;
    target.iv_move_down = null;
    target.iv_status = null;
  }
}
