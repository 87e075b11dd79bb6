/*
 * Binds InputDialog2's title and input field and sends clicks on both buttons to its onClickView,
 * which tells them apart by view id. The buttons are looked up only for their listeners and are
 * never assigned to the dialog. Lookups are required and throw when an id is missing; unbind works
 * once and throws on a second call.
 */
package com.nn.nnvideo.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class InputDialog2_ViewBinding implements Unbinder {
  private InputDialog2 target;

  private View cancelBtnView;
  private View okBtnView;

  public InputDialog2_ViewBinding(InputDialog2 target) {
    // The decor view is the lookup root, so this form finds the views only after setContentView
    // has run, as in the dialog's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public InputDialog2_ViewBinding(InputDialog2 target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "method 'onClickView'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "method 'onClickView'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputDialog2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_input = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
