/*
 * Connects HomeGoodFragment to its inflated layout: the constructor finds rv_good_data in source,
 * checks that it is a RecyclerView and stores it in the fragment's field, while unbind clears that
 * field and the stored target.
 */
package com.nn.nnvideo.ui.good;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class HomeGoodFragment_ViewBinding implements Unbinder {
  private HomeGoodFragment target;

  @UiThread
  public HomeGoodFragment_ViewBinding(HomeGoodFragment target, View source) {
    this.target = target;

    target.rv_good_data = Utils.findRequiredViewAsType(source, R.id.rv_good_data, "field 'rv_good_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_good_data = null;
  }
}
