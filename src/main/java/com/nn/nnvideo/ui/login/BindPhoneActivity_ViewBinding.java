/*
 * Fills BindPhoneActivity's view fields from the root view and routes clicks on login_access and
 * login_btn to clickSendMsg and clickLoginBtn. unbind clears the fields and detaches those two
 * listeners.
 */
package com.nn.nnvideo.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View loginAccessView;
  private View loginBtnView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    target.login_phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'login_phone'", EditText.class);
    target.login_code = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'login_code'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_access, "field 'login_access' and method 'clickSendMsg'");
    target.login_access = Utils.castView(view, R.id.login_access, "field 'login_access'", LinearLayout.class);
    // The clicked views are kept separately so unbind can still remove their listeners after the
    // target's fields are nulled.
    loginAccessView = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so a quick double tap
    // triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendMsg();
      }
    });
    target.login_access_text = Utils.findRequiredViewAsType(source, R.id.login_access_text, "field 'login_access_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'clickLoginBtn'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", LinearLayout.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginBtn();
      }
    });
    target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
    target.register_agreement_user = Utils.findRequiredViewAsType(source, R.id.register_agreement_user, "field 'register_agreement_user'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_phone = null;
    target.login_code = null;
    target.login_access = null;
    target.login_access_text = null;
    target.login_btn = null;
    target.cb_protocol = null;
    target.register_agreement_user = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity referenced.
    loginAccessView.setOnClickListener(null);
    loginAccessView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
