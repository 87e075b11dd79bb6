/*
 * Binds PrivilegeDialog's two image fields from the given root and sends clicks on iv_cancel and
 * tv_sure to onViewClick, which tells them apart by id. unbind works only once; it clears both
 * fields and both listeners.
 */
package com.nn.nnvideo.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class PrivilegeDialog_ViewBinding implements Unbinder {
  private PrivilegeDialog target;

  /**
   * These views are held only so that unbind can detach their listeners; tv_sure has a listener
   * but no field on the dialog.
   */
  private View ivCancelView;

  private View tvSureView;

  public PrivilegeDialog_ViewBinding(PrivilegeDialog target) {
    // The single-argument form looks views up under the window's decor view, which is what
    // ButterKnife.bind(this) in onCreate uses after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PrivilegeDialog_ViewBinding(final PrivilegeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onViewClick'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivilegeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cancel = null;
    target.iv_img = null;

    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
