/*
 * Binds the menu fragment's views and click handlers from a root view and later releases them. The
 * constructor looks up each required view in source and stores ten of them into target's fields.
 * It attaches a debouncing click listener to twenty-two views, and each listener forwards the
 * click to target.onClickView, so one method on the fragment handles all of these buttons. Each
 * clickable view is also kept in a private field of this binding, which unbind uses to detach the
 * listeners and drop the references. unbind may be called only once per binding.
 */
package com.nn.nnvideo.ui.live;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class NNMenuMainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private NNMenuMainFragment target;

  /**
   * Record button, kept here only so unbind can remove its click listener. The other view fields
   * below serve the same purpose for the remaining clickable views.
   */
  private View view7f090142;

  private View view7f09010e;

  private View view7f090164;

  private View view7f0907a6;

  private View view7f090781;

  private View view7f09079e;

  private View view7f090788;

  private View view7f09079c;

  private View view7f09078e;

  private View view7f0907bb;

  private View view7f0907b9;

  private View view7f0907af;

  private View view7f090792;

  private View view7f0907b8;

  private View view7f0907ba;

  private View view7f090794;

  private View view7f090791;

  private View view7f09079b;

  private View view7f0907b3;

  private View view7f0907b1;

  private View view7f0907a8;

  private View view7f0907b7;

  /**
   * Every lookup is a required one: if the layout under source lacks an id, or the view is not of
   * the requested type, ButterKnife throws and the fragment is left without bindings. The quoted
   * strings are used only in those error messages.
   */
  public NNMenuMainFragment_ViewBinding(final NNMenuMainFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because that view is needed both for the cast into a target
    // field and for storage in a binding field.
    View view;
    target.mRlRecorderShow = Utils.findRequiredViewAsType(source, R.id.rlRecordShow, "field 'mRlRecorderShow'", RelativeLayout.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tvRecorderDuration, "field 'mTvDuration'", TextView.class);
    target.mTvFps = Utils.findRequiredViewAsType(source, R.id.tvFps, "field 'mTvFps'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped View is needed afterwards, both for the listener and for the field that unbind
    // clears.
    view = Utils.findRequiredView(source, R.id.btnRecord, "field 'mBtnRecord' and method 'onClickView'");
    target.mBtnRecord = Utils.castView(view, R.id.btnRecord, "field 'mBtnRecord'", Button.class);
    view7f090142 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the current click's
    // re-enable runnable has run on the view's message queue, so fast double taps do not reach
    // onClickView twice. p0, the clicked view, is passed on, so the single onClickView receives
    // which button was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'mBtnDelete' and method 'onClickView'");
    target.mBtnDelete = Utils.castView(view, R.id.btnDelete, "field 'mBtnDelete'", Button.class);
    view7f09010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSure, "field 'mBtnSure' and method 'onClickView'");
    target.mBtnSure = Utils.castView(view, R.id.btnSure, "field 'mBtnSure'", Button.class);
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Views bound without a click handler only need a field assignment.
    target.sv_menu_left = Utils.findRequiredViewAsType(source, R.id.sv_menu_left, "field 'sv_menu_left'", ScrollView.class);
    target.sv_menu_right = Utils.findRequiredViewAsType(source, R.id.sv_menu_right, "field 'sv_menu_right'", ScrollView.class);
    target.rl_menu_layout = Utils.findRequiredViewAsType(source, R.id.rl_menu_layout, "field 'rl_menu_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.menu_rx_record, "field 'menu_rx_record' and method 'onClickView'");
    target.menu_rx_record = Utils.castView(view, R.id.menu_rx_record, "field 'menu_rx_record'", TextView.class);
    view7f0907a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // From here on, views are bound for their click only. target keeps no field for them, so the
    // binding's own field is the only reference used later to detach the listener.
    view = Utils.findRequiredView(source, R.id.menu_cancel, "method 'onClickView'");
    view7f090781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_paishe, "method 'onClickView'");
    view7f09079e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_fanzhuan, "method 'onClickView'");
    view7f090788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_meiyan, "method 'onClickView'");
    view7f09079c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_guajian, "method 'onClickView'");
    view7f09078e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_yinxiao, "method 'onClickView'");
    view7f0907bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_tuozhan, "method 'onClickView'");
    view7f0907b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_sucai, "method 'onClickView'");
    view7f0907af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_kaibo, "method 'onClickView'");
    view7f090792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_tuceng, "method 'onClickView'");
    view7f0907b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_yincang, "method 'onClickView'");
    view7f0907ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_koutu, "method 'onClickView'");
    view7f090794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_jianpan, "method 'onClickView'");
    view7f090791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_lvjing, "method 'onClickView'");
    view7f09079b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_tiezhi, "method 'onClickView'");
    view7f0907b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_test, "method 'onClickView'");
    view7f0907b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_setting, "method 'onClickView'");
    view7f0907a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_trajectory, "method 'onClickView'");
    view7f0907b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it clears target's view fields and detaches every listener set
   * above.
   */
  @Override
  public void unbind() {
    NNMenuMainFragment target = this.target;
    // A second call fails here, because target is nulled just below before anything else is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor assigned are cleared; click-only views have no field on
    // target.
    target.mRlRecorderShow = null;
    target.mTvDuration = null;
    target.mTvFps = null;
    target.mBtnRecord = null;
    target.mBtnDelete = null;
    target.mBtnSure = null;
    target.sv_menu_left = null;
    target.sv_menu_right = null;
    target.rl_menu_layout = null;
    target.menu_rx_record = null;

    // Listeners are removed because each anonymous listener holds a reference to target. Leaving
    // them attached would keep the fragment reachable through these views.
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    view7f09010e.setOnClickListener(null);
    view7f09010e = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f0907a6.setOnClickListener(null);
    view7f0907a6 = null;
    view7f090781.setOnClickListener(null);
    view7f090781 = null;
    view7f09079e.setOnClickListener(null);
    view7f09079e = null;
    view7f090788.setOnClickListener(null);
    view7f090788 = null;
    view7f09079c.setOnClickListener(null);
    view7f09079c = null;
    view7f09078e.setOnClickListener(null);
    view7f09078e = null;
    view7f0907bb.setOnClickListener(null);
    view7f0907bb = null;
    view7f0907b9.setOnClickListener(null);
    view7f0907b9 = null;
    view7f0907af.setOnClickListener(null);
    view7f0907af = null;
    view7f090792.setOnClickListener(null);
    view7f090792 = null;
    view7f0907b8.setOnClickListener(null);
    view7f0907b8 = null;
    view7f0907ba.setOnClickListener(null);
    view7f0907ba = null;
    view7f090794.setOnClickListener(null);
    view7f090794 = null;
    view7f090791.setOnClickListener(null);
    view7f090791 = null;
    view7f09079b.setOnClickListener(null);
    view7f09079b = null;
    view7f0907b3.setOnClickListener(null);
    view7f0907b3 = null;
    view7f0907b1.setOnClickListener(null);
    view7f0907b1 = null;
    view7f0907a8.setOnClickListener(null);
    view7f0907a8 = null;
    view7f0907b7.setOnClickListener(null);
    view7f0907b7 = null;
  }
}
