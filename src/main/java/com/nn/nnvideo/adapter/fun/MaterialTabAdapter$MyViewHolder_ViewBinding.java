/*
 * Binds the three views of a MaterialTabAdapter row by ID when constructed, and sets them back to
 * null on unbind, which can run only once.
 */
package com.nn.nnvideo.adapter.fun;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class MaterialTabAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MaterialTabAdapter.MyViewHolder target;

  public MaterialTabAdapter$MyViewHolder_ViewBinding(MaterialTabAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tv_tab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tv_tab'", TextView.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    MaterialTabAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tab = null;
    target.rl_all = null;
    target.tv_total = null;
  }
}
