/*
 * Fills the five view fields of a GrantAdapter row holder from its item view, and unbind sets them
 * all back to null. The target is dropped on the first unbind, so calling it again throws rather
 * than clearing twice.
 */
package com.nn.nnvideo.adapter.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class GrantAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GrantAdapter.MyViewHolder target;

  public GrantAdapter$MyViewHolder_ViewBinding(GrantAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.rl_status = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    // This view is looked up without a class check because the holder keeps it as a plain View.
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    GrantAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_status = null;
    target.tv_status = null;
    target.iv_status = null;
    target.view_status = null;
    target.tv_name = null;
  }
}
