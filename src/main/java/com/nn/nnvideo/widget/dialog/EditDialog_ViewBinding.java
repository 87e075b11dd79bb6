/*
 * Looks up EditDialog's title, text field and two buttons in the inflated view, assigns them to
 * its fields and sends button clicks to cancel() and ok(). Each lookup is required and throws when
 * the id is missing, so the layout must contain all four ids. unbind clears those fields and
 * listeners and may be called only once; a second call throws IllegalStateException.
 */
package com.nn.nnvideo.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class EditDialog_ViewBinding implements Unbinder {
  private EditDialog target;

  private View cancelBtnView;
  private View okBtnView;

  public EditDialog_ViewBinding(EditDialog target, View source) {
    this.target = target;

    target.tv_TextTitle = Utils.findRequiredViewAsType(source, R.id.tv_TextTitle, "field 'tv_TextTitle'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_cancel_btn, "field 'dialog_cancel_btn' and method 'cancel'");
    target.dialog_cancel_btn = Utils.castView(view, R.id.dialog_cancel_btn, "field 'dialog_cancel_btn'", Button.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "field 'dialog_ok_btn' and method 'ok'");
    target.dialog_ok_btn = Utils.castView(view, R.id.dialog_ok_btn, "field 'dialog_ok_btn'", Button.class);
    okBtnView = view;
    // Clicks go straight to ok(), which keeps the dialog open when the text is blank.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    EditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_TextTitle = null;
    target.et_content = null;
    target.dialog_cancel_btn = null;
    target.dialog_ok_btn = null;

    // Listeners are cleared before the references, so the buttons stop calling into the released
    // dialog.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
