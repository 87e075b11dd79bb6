/*
 * Binds CommodityFragment's RecyclerView and back-to-top ImageView to its fields, and routes
 * clicks on the image to onClickTop. unbind clears those fields and the listener, and can run only
 * once.
 */
package com.nn.nnvideo.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class CommodityFragment_ViewBinding implements Unbinder {
  private CommodityFragment target;

  private View ivBackToTop;

  @UiThread
  public CommodityFragment_ViewBinding(final CommodityFragment target, View source) {
    this.target = target;

    // A "required" lookup throws when the layout lacks the id, naming the field in the message.
    target.recy_commodity = Utils.findRequiredViewAsType(source, R.id.recy_commodity, "field 'recy_commodity'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_to_top, "field 'iv_back_to_top' and method 'onClickTop'");
    target.iv_back_to_top = Utils.castView(view, R.id.iv_back_to_top, "field 'iv_back_to_top'", ImageView.class);
    // The view is kept so unbind can remove its click listener.
    ivBackToTop = view;
    // The debouncing listener ignores a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityFragment target = this.target;
    // Calling unbind twice throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_commodity = null;
    target.iv_back_to_top = null;

    ivBackToTop.setOnClickListener(null);
    ivBackToTop = null;
  }
}
