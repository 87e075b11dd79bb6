/*
 * Connects ClassFragment to its layout: the constructor looks up pull_to_refersh in source as a
 * PullToRefreshListView and stores it in pullToRefreshListView, which ClassFragment.initView then
 * reads; unbind clears that field and throws if it is called a second time.
 */
package com.nn.nnvideo.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nn.nnvideo.R;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  @UiThread
  public ClassFragment_ViewBinding(ClassFragment target, View source) {
    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refersh, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
