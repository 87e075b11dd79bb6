/*
 * Connects SettingActivity's fields and click handlers to views found in a source view, using
 * Butter Knife's helpers. The constructor looks up each required view by id and assigns it to a
 * field of target. For clickable views it attaches a debouncing listener that calls a method on
 * target, and it keeps each such view in a private field. unbind nulls target's fields, detaches
 * those listeners and clears target. A second unbind throws, so it must run only once per binding.
 */
package com.nn.nnvideo.ui.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that the bindings are
   * already cleared.
   */
  private SettingActivity target;
  /**
   * The view fields of this class exist only so unbind can remove their listeners; several belong
   * to rows that get no field in target at all.
   */
  private View ivGrtxValueView;
  private View btnJhmValueView;
  private View tvLoginOutView;
  private View rlLuseracountDeleteView;
  private View rlGrtxView;
  private View rlSjhView;
  private View rlJcgxView;
  private View rlGrxqView;
  private View rlQchcView;
  private View rlSqssView;

  /**
   * Binds against the window's decor view, so it must run after the content view is set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description names the field
    // and method that needed it, so the error message says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_grtx_value, "field 'iv_grtx_value' and method 'clickHeadName'");
    target.iv_grtx_value = Utils.castView(view, R.id.iv_grtx_value, "field 'iv_grtx_value'", CircleImageView.class);
    ivGrtxValueView = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another, so a
    // quick double tap runs clickHeadName once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeadName();
      }
    });
    // Views that are only assigned, with no click handler, are not kept here because unbind has no
    // listener to remove from them.
    target.tv_nickname_value = Utils.findRequiredViewAsType(source, R.id.tv_nickname_value, "field 'tv_nickname_value'", TextView.class);
    target.tv_sex_value = Utils.findRequiredViewAsType(source, R.id.tv_sex_value, "field 'tv_sex_value'", TextView.class);
    target.tv_phone_value = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'tv_phone_value'", TextView.class);
    // Same pattern as the avatar: the view is both stored in a field of target and wired to a
    // handler, clickJh here.
    view = Utils.findRequiredView(source, R.id.btn_jhm_value, "field 'btn_jhm_value' and method 'clickJh'");
    target.btn_jhm_value = Utils.castView(view, R.id.btn_jhm_value, "field 'btn_jhm_value'", TextView.class);
    btnJhmValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJh();
      }
    });
    target.tv_jhm_value = Utils.findRequiredViewAsType(source, R.id.tv_jhm_value, "field 'tv_jhm_value'", TextView.class);
    target.tv_jhsj_value = Utils.findRequiredViewAsType(source, R.id.tv_jhsj_value, "field 'tv_jhsj_value'", TextView.class);
    target.tv_dqsj_value = Utils.findRequiredViewAsType(source, R.id.tv_dqsj_value, "field 'tv_dqsj_value'", TextView.class);
    target.tv_dqbb_value = Utils.findRequiredViewAsType(source, R.id.tv_dqbb_value, "field 'tv_dqbb_value'", TextView.class);
    target.tv_qchc_value = Utils.findRequiredViewAsType(source, R.id.tv_qchc_value, "field 'tv_qchc_value'", TextView.class);
    target.tv_jianjie_value = Utils.findRequiredViewAsType(source, R.id.tv_jianjie_value, "field 'tv_jianjie_value'", TextView.class);
    target.tv_liketag_value = Utils.findRequiredViewAsType(source, R.id.tv_liketag_value, "field 'tv_liketag_value'", TextView.class);
    target.rl_dqsj = Utils.findRequiredViewAsType(source, R.id.rl_dqsj, "field 'rl_dqsj'", RelativeLayout.class);
    target.rl_jhsj = Utils.findRequiredViewAsType(source, R.id.rl_jhsj, "field 'rl_jhsj'", RelativeLayout.class);
    target.rl_bddyh = Utils.findRequiredViewAsType(source, R.id.rl_bddyh, "field 'rl_bddyh'", RelativeLayout.class);
    target.tv_bddyh_value = Utils.findRequiredViewAsType(source, R.id.tv_bddyh_value, "field 'tv_bddyh_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tv_login_out' and method 'clickLoginOut'");
    target.tv_login_out = Utils.castView(view, R.id.tv_login_out, "field 'tv_login_out'", TextView.class);
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginOut();
      }
    });
    target.register_agreement_user = Utils.findRequiredViewAsType(source, R.id.register_agreement_user, "field 'register_agreement_user'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_luseracount_delete, "field 'rl_luseracount_delete' and method 'clickUserDelete'");
    target.rl_luseracount_delete = Utils.castView(view, R.id.rl_luseracount_delete, "field 'rl_luseracount_delete'", RelativeLayout.class);
    rlLuseracountDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserDelete();
      }
    });
    // Both the whole avatar row and the avatar image itself call clickHeadName, so a tap anywhere
    // on the row behaves the same.
    view = Utils.findRequiredView(source, R.id.rl_grtx, "method 'clickHeadName'");
    rlGrtxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeadName();
      }
    });
    // Row-only bindings: these views get a handler but no field in target, found with a
    // description that names only the method.
    view = Utils.findRequiredView(source, R.id.rl_sjh, "method 'clickPhone'");
    rlSjhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jcgx, "method 'checkUpdate'");
    rlJcgxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grxq, "method 'clickLikeTag'");
    rlGrxqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLikeTag();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qchc, "method 'clickClearCash'");
    rlQchcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClearCash();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sqss, "method 'clickAuthorization'");
    rlSqssView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAuthorization();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call fails loudly instead of running into the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so any later unbind call sees the bindings as gone.
    this.target = null;

    // After this, any SettingActivity code that still reads these view fields gets null, so the
    // activity must not touch them once unbound.
    target.iv_grtx_value = null;
    target.tv_nickname_value = null;
    target.tv_sex_value = null;
    target.tv_phone_value = null;
    target.btn_jhm_value = null;
    target.tv_jhm_value = null;
    target.tv_jhsj_value = null;
    target.tv_dqsj_value = null;
    target.tv_dqbb_value = null;
    target.tv_qchc_value = null;
    target.tv_jianjie_value = null;
    target.tv_liketag_value = null;
    target.rl_dqsj = null;
    target.rl_jhsj = null;
    target.rl_bddyh = null;
    target.tv_bddyh_value = null;
    target.tv_login_out = null;
    target.register_agreement_user = null;
    target.rl_luseracount_delete = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable.
    ivGrtxValueView.setOnClickListener(null);
    ivGrtxValueView = null;
    btnJhmValueView.setOnClickListener(null);
    btnJhmValueView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    rlLuseracountDeleteView.setOnClickListener(null);
    rlLuseracountDeleteView = null;
    rlGrtxView.setOnClickListener(null);
    rlGrtxView = null;
    rlSjhView.setOnClickListener(null);
    rlSjhView = null;
    rlJcgxView.setOnClickListener(null);
    rlJcgxView = null;
    rlGrxqView.setOnClickListener(null);
    rlGrxqView = null;
    rlQchcView.setOnClickListener(null);
    rlQchcView = null;
    rlSqssView.setOnClickListener(null);
    rlSqssView = null;
  }
}
