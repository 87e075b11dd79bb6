/*
 * Connects the five view fields of CanvasImgAdapter.MyViewHolder to views inside one inflated row,
 * in the ButterKnife binding style. The constructor looks up each id in the source view and stores
 * the typed view on the holder. unbind clears those fields and forgets the holder, and it may run
 * only once per binding.
 */
package com.nn.nnvideo.adapter.fun;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class CanvasImgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CanvasImgAdapter.MyViewHolder target;

  @UiThread
  public CanvasImgAdapter$MyViewHolder_ViewBinding(CanvasImgAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist in the row and to have the given class. The quoted field
    // name appears in the error when the lookup fails.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanvasImgAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its holder reference before the holder's fields are nulled, so no later
    // call can reach the holder through this object.
    this.target = null;

    target.iv_img = null;
    target.tv_name = null;
    target.rl_all = null;
    target.tv_img = null;
    target.rl_back = null;
  }
}
