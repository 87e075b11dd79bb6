/*
 * Binds the banner image, the class layout, the MyGridView and the name text of a
 * BrandClassItemAdapter.ViewHolder by id, and sets all four back to null on unbind. The binding
 * holds its target until unbind, and calling unbind twice throws IllegalStateException.
 */
package com.nn.nnvideo.adapter.good;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.MyGridView;

public class BrandClassItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BrandClassItemAdapter.ViewHolder target;

  public BrandClassItemAdapter$ViewHolder_ViewBinding(BrandClassItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // An id not found in source, or found with a different view type, makes the constructor throw
    // with the field named in the message.
    target.iv_class_banner = Utils.findRequiredViewAsType(source, R.id.iv_class_banner, "field 'iv_class_banner'", ImageView.class);
    target.ll_class_layout = Utils.findRequiredViewAsType(source, R.id.ll_class_layout, "field 'll_class_layout'", LinearLayout.class);
    target.gv_brand_class = Utils.findRequiredViewAsType(source, R.id.gv_brand_class, "field 'gv_brand_class'", MyGridView.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandClassItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_class_banner = null;
    target.ll_class_layout = null;
    target.gv_brand_class = null;
    target.tv_brand_name = null;
  }
}
