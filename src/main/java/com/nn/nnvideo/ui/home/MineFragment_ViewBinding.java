/*
 * Connects a MineFragment to its inflated layout. The constructor looks up each view by id under
 * source and stores the views the fragment keeps in its own fields. It also attaches click
 * listeners that call the fragment's handler methods. Every clickable view is also kept in one of
 * this class's *_view fields, so unbind can detach its listener even when the fragment holds no
 * field for it. unbind nulls the fragment's view fields, removes every listener and drops the
 * stored views; calling it a second time throws.
 */
package com.nn.nnvideo.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.CircleImageView;
import com.nn.nnvideo.widget.banner.ShareCardView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and treats null as the sign that the bindings
   * were already released.
   */
  private MineFragment target;

  /**
   * The clickable views are kept here, apart from the fragment's fields, only so that unbind can
   * clear their listeners; iv_setting, for example, has no fragment field at all.
   */
  private View iv_pwd_yea_view;

  private View li_yhm_view;

  private View iv_setting_view;

  private View ll_jtk_btn_view;

  private View ll_help_btn_view;

  private View ll_profit_btn_view;

  private View ll_ljsy_view;

  private View ll_ddz_view;

  private View ll_order_btn_view;

  private View rl_user_xy_view;

  private View rl_user_ys_view;

  private View rl_question_fk_view;

  private View tv_mine_ckye_view;

  private View ll_balance_view;

  private View ll_member_btn_view;

  private View rl_user_view;

  /**
   * The layout under source must contain every id looked up below. A missing id makes the
   * ButterKnife lookup fail with the quoted description, so the constructor does not finish.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the view is copied into its own *_view field before
    // the next lookup overwrites this one.
    View view;
    target.iv_mine_head = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'iv_mine_head'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    target.srl_home = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srl_home'", SwipeRefreshLayout.class);
    target.tv_user_level = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tv_user_level'", TextView.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", ShareCardView.class);
    // The description names both the field and the method, so a missing-id error tells which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_pwd_yea, "field 'iv_pwd_yea' and method 'clickYea'");
    // castView checks that the found view really is an ImageView before it is stored, and fails
    // with the field description if it is not.
    target.iv_pwd_yea = Utils.castView(view, R.id.iv_pwd_yea, "field 'iv_pwd_yea'", ImageView.class);
    iv_pwd_yea_view = view;
    // The debouncing listener drops rapid repeat clicks, so the handler is not run several times
    // for one burst of taps. It calls the final target parameter rather than this.target, which is
    // why unbind has to remove the listener itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickYea();
      }
    });
    target.fragment_five_agent_today_text = Utils.findRequiredViewAsType(source, R.id.fragment_five_agent_today_text, "field 'fragment_five_agent_today_text'", TextView.class);
    target.fragment_five_agent_current_text = Utils.findRequiredViewAsType(source, R.id.fragment_five_agent_current_text, "field 'fragment_five_agent_current_text'", TextView.class);
    target.fragment_five_agent_last_text = Utils.findRequiredViewAsType(source, R.id.fragment_five_agent_last_text, "field 'fragment_five_agent_last_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.li_yhm, "field 'li_yhm' and method 'clickCopyInvite'");
    target.li_yhm = Utils.castView(view, R.id.li_yhm, "field 'li_yhm'", LinearLayout.class);
    li_yhm_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCopyInvite();
      }
    });
    // Bound for its click only: no fragment field receives this view, so iv_setting_view is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'clickSetting'");
    iv_setting_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jtk_btn, "method 'clickJtk'");
    ll_jtk_btn_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickJtk();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_btn, "method 'clickHelp'");
    ll_help_btn_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHelp();
      }
    });
    // ll_profit_btn and ll_ljsy below both call onClickSy. Each gets its own listener and field,
    // so each can be detached on its own.
    view = Utils.findRequiredView(source, R.id.ll_profit_btn, "method 'onClickSy'");
    ll_profit_btn_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ljsy, "method 'onClickSy'");
    ll_ljsy_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ddz, "method 'onClickDdz'");
    ll_ddz_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDdz();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_btn, "method 'onClickOrder'");
    ll_order_btn_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_xy, "method 'onClickUserXy'");
    rl_user_xy_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUserXy();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_ys, "method 'onClickUserYs'");
    rl_user_ys_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUserYs();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_question_fk, "method 'onClickFeedBack'");
    rl_question_fk_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFeedBack();
      }
    });
    // tv_mine_ckye and ll_balance both call onClickBalance, so tapping either view has the same
    // effect.
    view = Utils.findRequiredView(source, R.id.tv_mine_ckye, "method 'onClickBalance'");
    tv_mine_ckye_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClickBalance'");
    ll_balance_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_member_btn, "method 'onClickMember'");
    ll_member_btn_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMember();
      }
    });
    // Last binding: after this the fragment has all twelve view fields set and sixteen views carry
    // listeners.
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onClickUser'");
    rl_user_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUser();
      }
    });
  }

  /**
   * Must follow the constructor and may run only once per instance; a second call hits the null
   * check and throws.
   */
  @Override
  public void unbind() {
    // The field is copied to a local before it is cleared, so the fragment's fields can still be
    // reached below.
    MineFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the field first means that if a later step fails, a retry throws instead of running
    // the cleanup halfway again.
    this.target = null;

    // Only the fragment fields that the constructor assigned are nulled; fields bound only for
    // clicks have none to clear.
    target.iv_mine_head = null;
    target.tv_nickname = null;
    target.tv_invite_code = null;
    target.srl_home = null;
    target.tv_user_level = null;
    target.rl_banner = null;
    target.home_banner = null;
    target.iv_pwd_yea = null;
    target.fragment_five_agent_today_text = null;
    target.fragment_five_agent_current_text = null;
    target.fragment_five_agent_last_text = null;
    target.li_yhm = null;

    // None of these fields can be null here, because the constructor assigns all of them before it
    // returns. Setting the listener to null releases the captured fragment from the view.
    iv_pwd_yea_view.setOnClickListener(null);
    iv_pwd_yea_view = null;
    li_yhm_view.setOnClickListener(null);
    li_yhm_view = null;
    iv_setting_view.setOnClickListener(null);
    iv_setting_view = null;
    ll_jtk_btn_view.setOnClickListener(null);
    ll_jtk_btn_view = null;
    ll_help_btn_view.setOnClickListener(null);
    ll_help_btn_view = null;
    ll_profit_btn_view.setOnClickListener(null);
    ll_profit_btn_view = null;
    ll_ljsy_view.setOnClickListener(null);
    ll_ljsy_view = null;
    ll_ddz_view.setOnClickListener(null);
    ll_ddz_view = null;
    ll_order_btn_view.setOnClickListener(null);
    ll_order_btn_view = null;
    rl_user_xy_view.setOnClickListener(null);
    rl_user_xy_view = null;
    rl_user_ys_view.setOnClickListener(null);
    rl_user_ys_view = null;
    rl_question_fk_view.setOnClickListener(null);
    rl_question_fk_view = null;
    tv_mine_ckye_view.setOnClickListener(null);
    tv_mine_ckye_view = null;
    ll_balance_view.setOnClickListener(null);
    ll_balance_view = null;
    ll_member_btn_view.setOnClickListener(null);
    ll_member_btn_view = null;
    rl_user_view.setOnClickListener(null);
    rl_user_view = null;
  }
}
