/*
 * Binds the eight row views of an EditLiveSourceDetailsAdapter holder by ID into the holder's
 * fields, and clears them again on unbind. The constructor does every lookup at once, so each
 * listed ID must exist in the inflated row layout. A missing ID fails at construction rather than
 * at first use.
 */
package com.nn.nnvideo.adapter.fun;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.RoundedImageView;

public class EditLiveSourceDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. Unbind sets this to null, which marks the binding as
   * released.
   */
  private EditLiveSourceDetailsAdapter.MyViewHolder target;

  public EditLiveSourceDetailsAdapter$MyViewHolder_ViewBinding(EditLiveSourceDetailsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view and also checks its class. The quoted field name goes into the
    // error message if the ID is absent or the view has another type.
    target.rl_choose_item = Utils.findRequiredViewAsType(source, R.id.rl_choose_item, "field 'rl_choose_item'", RelativeLayout.class);
    target.cb_choose_item = Utils.findRequiredViewAsType(source, R.id.cb_choose_item, "field 'cb_choose_item'", CheckBox.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_move_top = Utils.findRequiredViewAsType(source, R.id.tv_move_top, "field 'tv_move_top'", TextView.class);
    target.tv_move_down = Utils.findRequiredViewAsType(source, R.id.tv_move_down, "field 'tv_move_down'", TextView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditLiveSourceDetailsAdapter.MyViewHolder target = this.target;
    // Unbind works only once: after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_choose_item = null;
    target.cb_choose_item = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_number = null;
    target.tv_move_top = null;
    target.tv_move_down = null;
    target.iv_play = null;
  }
}
