/*
 * Connects a VideoSuccessDialog to its inflated view: the constructor fills tvTitle and gives the
 * two buttons debounced listeners calling clickOk and cancel, and unbind undoes all of it, once.
 */
package com.nn.nnvideo.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

/**
 * ButterKnife binding for VideoSuccessDialog. The two buttons are found by the numbers its
 * @OnClick names, which values/public.xml pins to dialog_ok_btn and dialog_cancel_btn.
 */
public class VideoSuccessDialog_ViewBinding implements Unbinder {
  private VideoSuccessDialog target;

  /**
   * Kept so unbind can remove the click listeners set here.
   */
  private View view2131297165;
  private View view2131297163;

  public VideoSuccessDialog_ViewBinding(VideoSuccessDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.TextTip, "field 'tvTitle'", TextView.class);
    View view;
    // findRequiredView throws when the view is missing, so a layout without the button fails at
    // bind time rather than on a click.
    view = Utils.findRequiredView(source, 2131297165, "method 'clickOk'");
    view2131297165 = view;
    // Debouncing drops a click that arrives before an earlier one has been handled, across all
    // such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOk();
      }
    });
    view = Utils.findRequiredView(source, 2131297163, "method 'cancel'");
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    VideoSuccessDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view2131297165.setOnClickListener(null);
    view2131297165 = null;
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
  }
}
