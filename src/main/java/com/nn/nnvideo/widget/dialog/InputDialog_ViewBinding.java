/*
 * Binds InputDialog's edit field and sends the OK and cancel buttons to clickOk() and cancel();
 * unbind clears the field and both listeners and throws if it is called a second time. The
 * constructor takes an explicit root, which InputDialog passes from its inflated layout before the
 * dialog exists.
 */
package com.nn.nnvideo.widget.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View okBtnView;
  private View cancelBtnView;

  public InputDialog_ViewBinding(InputDialog target, View source) {
    this.target = target;

    target.TextTip = Utils.findRequiredViewAsType(source, R.id.TextTip, "field 'TextTip'", EditText.class);
    View view;
    // The OK button is fetched only for its listener, yet a missing dialog_ok_btn id still throws
    // here.
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "method 'clickOk'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "method 'cancel'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    InputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextTip = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
