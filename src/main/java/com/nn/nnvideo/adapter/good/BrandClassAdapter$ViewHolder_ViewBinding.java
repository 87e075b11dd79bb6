/*
 * Fills the three view fields of a BrandClassAdapter.ViewHolder from the item layout and nulls
 * them on unbind. A second unbind throws IllegalStateException, because target is cleared by the
 * first.
 */
package com.nn.nnvideo.adapter.good;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class BrandClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BrandClassAdapter.ViewHolder target;

  public BrandClassAdapter$ViewHolder_ViewBinding(BrandClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the named type,
    // with the field name in the message.
    target.iv_brand_item = Utils.findRequiredViewAsType(source, R.id.iv_brand_item, "field 'iv_brand_item'", ImageView.class);
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.ll_brandclass_item = Utils.findRequiredViewAsType(source, R.id.ll_brandclass_item, "field 'll_brandclass_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BrandClassAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_brand_item = null;
    target.tv_class_name = null;
    target.ll_brandclass_item = null;
  }
}
