/*
 * Fills the three view fields of a LikeTag2Adapter row holder from its item view, and unbind
 * clears them again. unbind drops the target on its first call, so a second call throws instead of
 * clearing twice.
 */
package com.nn.nnvideo.adapter.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class LikeTag2Adapter$MyViewHolder_ViewBinding implements Unbinder {
  private LikeTag2Adapter.MyViewHolder target;

  public LikeTag2Adapter$MyViewHolder_ViewBinding(LikeTag2Adapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is the required form, so binding fails if the layout has no view with that id or
    // it is not the named class.
    target.ll_doc_content = Utils.findRequiredViewAsType(source, R.id.ll_doc_content, "field 'll_doc_content'", LinearLayout.class);
    target.tv_tag_name = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tv_tag_name'", TextView.class);
    target.iv_tag_img = Utils.findRequiredViewAsType(source, R.id.iv_tag_img, "field 'iv_tag_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    LikeTag2Adapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_doc_content = null;
    target.tv_tag_name = null;
    target.iv_tag_img = null;
  }
}
