/*
 * Wires a ConfirmDialog's views from an inflated layout and sends its two button clicks to the
 * dialog's cancel() and ok() methods, then undoes that wiring in unbind. Every lookup is required
 * and throws when its id is missing, so the layout must hold all six ids. unbind may run only
 * once, because it clears target and a second call throws IllegalStateException.
 */
package com.nn.nnvideo.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  /**
   * Kept only so unbind can detach the click listeners; the copies stored in target are nulled
   * separately.
   */
  private View cancelBtnView;
  private View okBtnView;

  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    this.target = target;

    target.ll_cancel_btn = Utils.findRequiredViewAsType(source, R.id.ll_cancel_btn, "field 'll_cancel_btn'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "field 'dialogCancelBtn' and method 'cancel'");
    target.dialogCancelBtn = Utils.castView(view, R.id.dialog_cancel_btn, "field 'dialogCancelBtn'", Button.class);
    cancelBtnView = view;
    // The debouncing listener ignores a click that arrives before the main thread re-enables it
    // after the previous one, so a fast double tap calls cancel() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "field 'dialogOkBtn' and method 'ok'");
    target.dialogOkBtn = Utils.castView(view, R.id.dialog_ok_btn, "field 'dialogOkBtn'", Button.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    target.ll_confirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'll_confirm'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.TextTip, "field 'tvTitle'", TextView.class);
    target.tv_TextTitle = Utils.findRequiredViewAsType(source, R.id.tv_TextTitle, "field 'tv_TextTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_cancel_btn = null;
    target.dialogCancelBtn = null;
    target.dialogOkBtn = null;
    target.ll_confirm = null;
    target.tvTitle = null;
    target.tv_TextTitle = null;

    // Each listener is removed before its view reference is dropped, so the buttons stop calling
    // into the released dialog.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
