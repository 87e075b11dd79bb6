/*
 * Connects CommissionFragment to its layout: the constructor stores rv_brand_class in the fragment
 * and sends clicks on ll_search_layout to clickSearch, keeping that view so unbind can detach the
 * listener. unbind clears the recycler field, removes the listener and the view reference, and
 * throws on a second call.
 */
package com.nn.nnvideo.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class CommissionFragment_ViewBinding implements Unbinder {
  private CommissionFragment target;

  private View llSearchLayout;

  @UiThread
  public CommissionFragment_ViewBinding(final CommissionFragment target, View source) {
    this.target = target;

    target.rv_brand_class = Utils.findRequiredViewAsType(source, R.id.rv_brand_class, "field 'rv_brand_class'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_search_layout, "method 'clickSearch'");
    llSearchLayout = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been processed, so one quick double tap opens one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_brand_class = null;

    llSearchLayout.setOnClickListener(null);
    llSearchLayout = null;
  }
}
