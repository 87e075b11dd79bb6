/*
 * Connects NewHomeTipsAdapter.MyViewHolder to its tile layout. The constructor assigns the image,
 * label and root container by id, and throws with the field name if a view is missing or has the
 * wrong type. unbind clears those references, and it may run only once.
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

public class NewHomeTipsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private NewHomeTipsAdapter.MyViewHolder target;

  public NewHomeTipsAdapter$MyViewHolder_ViewBinding(NewHomeTipsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", RoundedImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeTipsAdapter.MyViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_tips = null;
    target.tv_tips = null;
    target.rl_all = null;
  }
}
