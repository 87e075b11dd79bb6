/*
 * Wires the web page activity's view fields to the views in its layout and releases them again.
 * The one-argument constructor searches from the window's decor view and passes it on to the
 * two-argument one. That constructor looks up each view by id and assigns it straight into the
 * activity's fields, and unbind clears the same fields.
 */
package com.nn.nnvideo.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class SelfWebViewActivity_ViewBinding implements Unbinder {
  private SelfWebViewActivity target;

  public SelfWebViewActivity_ViewBinding(SelfWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfWebViewActivity_ViewBinding(SelfWebViewActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws here rather than
    // leaving a null field.
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
    target.lang_tv_right = Utils.findRequiredViewAsType(source, R.id.lang_tv_right, "field 'lang_tv_right'", TextView.class);
    // titleBar is bound as a plain View, so its type is not checked.
    target.titleBar = Utils.findRequiredView(source, R.id.view_title_bar, "field 'titleBar'");
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.lang_tv_title = Utils.findRequiredViewAsType(source, R.id.lang_tv_title, "field 'lang_tv_title'", TextView.class);
    target.lang_iv_back = Utils.findRequiredViewAsType(source, R.id.lang_iv_back, "field 'lang_iv_back'", ImageView.class);
    target.lang_tv_close = Utils.findRequiredViewAsType(source, R.id.lang_tv_close, "field 'lang_tv_close'", TextView.class);
    target.lang_iv_right = Utils.findRequiredViewAsType(source, R.id.lang_iv_right, "field 'lang_iv_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelfWebViewActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_content = null;
    target.lang_tv_right = null;
    target.titleBar = null;
    target.rl_top = null;
    target.lang_tv_title = null;
    target.lang_iv_back = null;
    target.lang_tv_close = null;
    target.lang_iv_right = null;
  }
}
