/*
 * Binds VideoPlayActivity's seven view fields and five click targets after the base binding has
 * run. rl_good_layout and tv_gooddetail_btn both call clickGoodDetail, while tv_copylink_btn,
 * tv_spjj_btn and tv_qsy_btn call clickCopyLink, clickSpjj and clickQsy through
 * DebouncingOnClickListener. The clickable views are kept in fields so unbind can remove their
 * listeners. unbind clears the fields and listeners, then calls the base unbind, and a second call
 * throws IllegalStateException.
 */
package com.nn.nnvideo.ui.fun;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.nn.nnvideo.base.BaseVideoActivity_ViewBinding;
import com.nn.nnvideo.widget.RoundedImageView;
import com.nn.nnvideo.widget.SampleCoerVideo;

public class VideoPlayActivity_ViewBinding extends BaseVideoActivity_ViewBinding {
  private VideoPlayActivity target;

  private View rlGoodLayoutView;
  private View tvGooddetailBtnView;
  private View tvCopylinkBtnView;
  private View tvSpjjBtnView;
  private View tvQsyBtnView;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    // super runs first, so the base class binds its own fields before this class binds its fields.
    super(target, source);

    this.target = target;

    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", SampleCoerVideo.class);
    target.ll_right_btn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'll_right_btn'", LinearLayout.class);
    target.iv_ckjc_circle = Utils.findRequiredViewAsType(source, R.id.iv_ckjc_circle, "field 'iv_ckjc_circle'", ImageView.class);
    View view;
    // rl_good_layout is both a field and a click target, so it is found once and cast separately,
    // and its error description names both roles.
    view = Utils.findRequiredView(source, R.id.rl_good_layout, "field 'rl_good_layout' and method 'clickGoodDetail'");
    target.rl_good_layout = Utils.castView(view, R.id.rl_good_layout, "field 'rl_good_layout'", RelativeLayout.class);
    rlGoodLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoodDetail();
      }
    });
    target.iv_good_img = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'iv_good_img'", RoundedImageView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.tv_good_price = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tv_good_price'", TextView.class);
    // The detail button is not stored on the activity; only this binding keeps a reference to it,
    // so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_gooddetail_btn, "method 'clickGoodDetail'");
    tvGooddetailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoodDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copylink_btn, "method 'clickCopyLink'");
    tvCopylinkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCopyLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spjj_btn, "method 'clickSpjj'");
    tvSpjjBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpjj();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qsy_btn, "method 'clickQsy'");
    tvQsyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQsy();
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target right after the check makes a second unbind fail at that check instead of
    // touching views that were already cleared.
    this.target = null;

    target.video_player = null;
    target.ll_right_btn = null;
    target.iv_ckjc_circle = null;
    target.rl_good_layout = null;
    target.iv_good_img = null;
    target.tv_good_name = null;
    target.tv_good_price = null;

    // Removing the listeners means the views stop holding the anonymous listeners, which reference
    // the activity.
    rlGoodLayoutView.setOnClickListener(null);
    rlGoodLayoutView = null;
    tvGooddetailBtnView.setOnClickListener(null);
    tvGooddetailBtnView = null;
    tvCopylinkBtnView.setOnClickListener(null);
    tvCopylinkBtnView = null;
    tvSpjjBtnView.setOnClickListener(null);
    tvSpjjBtnView = null;
    tvQsyBtnView.setOnClickListener(null);
    tvQsyBtnView = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
