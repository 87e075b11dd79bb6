/*
 * Wires the four view fields of a TransitionAdapter.MyViewHolder to views found by id in an item
 * layout, and clears them again on unbind. The constructor must run before the holder's fields are
 * read, and unbind may be called only once, after which those fields are null.
 */
package com.nn.nnvideo.adapter.fun;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class TransitionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TransitionAdapter.MyViewHolder target;

  public TransitionAdapter$MyViewHolder_ViewBinding(TransitionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // message names the field.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.li_img = Utils.findRequiredViewAsType(source, R.id.li_img, "field 'li_img'", LinearLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TransitionAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_name = null;
    target.li_img = null;
    target.rl_back = null;
  }
}
