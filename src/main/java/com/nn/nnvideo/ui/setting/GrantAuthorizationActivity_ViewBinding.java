/*
 * Connects GrantAuthorizationActivity to its layout by looking up the RecyclerView with id
 * rccy_grant and storing it in recy_grant. unbind clears that field and throws if the binding was
 * already cleared.
 */
package com.nn.nnvideo.ui.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class GrantAuthorizationActivity_ViewBinding implements Unbinder {
  private GrantAuthorizationActivity target;

  public GrantAuthorizationActivity_ViewBinding(GrantAuthorizationActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GrantAuthorizationActivity_ViewBinding(GrantAuthorizationActivity target, View source) {
    this.target = target;

    target.recy_grant = Utils.findRequiredViewAsType(source, R.id.rccy_grant, "field 'recy_grant'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GrantAuthorizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_grant = null;
  }
}
