/*
 * Binds UserPermissionDialog's two text fields from the inflated view and routes taps on the agree
 * and noagree views to clickOk and clickCancel. Only the constructor with an explicit root exists,
 * which matches ButterKnife.bind(this, view) in the dialog. unbind works once and clears the
 * fields and both listeners.
 */
package com.nn.nnvideo.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class UserPermissionDialog_ViewBinding implements Unbinder {
  private UserPermissionDialog target;

  /**
   * Kept so that unbind can detach the listener; agree and noagree have handlers but no fields on
   * the dialog.
   */
  private View agreeView;

  private View noagreeView;

  public UserPermissionDialog_ViewBinding(final UserPermissionDialog target, View source) {
    this.target = target;

    View view;
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.content_tv01 = Utils.findRequiredViewAsType(source, R.id.content_tv01, "field 'content_tv01'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agree, "method 'clickOk'");
    agreeView = view;
    // The debouncing listener ignores a second tap that comes too soon, so one double tap does not
    // fire the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.noagree, "method 'clickCancel'");
    noagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    UserPermissionDialog target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_tv = null;
    target.content_tv01 = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
    noagreeView.setOnClickListener(null);
    noagreeView = null;
  }
}
