/*
 * Binds MineWorksFragment's tab_works and page_works to views under source, failing if either id
 * is missing. unbind nulls both fields, and a second call throws because target is already null.
 */
package com.nn.nnvideo.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.nn.nnvideo.R;
import com.dalrivio.publik.widgets.NoScrollViewPager;

public class MineWorksFragment_ViewBinding implements Unbinder {
  private MineWorksFragment target;

  public MineWorksFragment_ViewBinding(MineWorksFragment target, View source) {
    this.target = target;

    target.tab_works = Utils.findRequiredViewAsType(source, R.id.tab_works, "field 'tab_works'", TabLayout.class);
    target.page_works = Utils.findRequiredViewAsType(source, R.id.page_works, "field 'page_works'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MineWorksFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later unbind call on this instance fails at the null check.
    this.target = null;

    target.tab_works = null;
    target.page_works = null;
  }
}
