/*
 * Looks up each of the activity's bound views by id in a root view, checks its class, and stores
 * it in the matching field; unbind later sets all those fields to null. The one-argument
 * constructor uses the window's decor view as that root. Binding has to happen after the
 * activity's content view is set, because every lookup is required.
 */
package com.dalrivio.publik;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of VideoTabActivity to its fields, and clears those fields again in unbind.
 */
public class VideoTabActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and that is how a second unbind is
   * detected.
   */
  private VideoTabActivity target;

  public VideoTabActivity_ViewBinding(VideoTabActivity target) {
    // Searches the whole window, so setContentView must already have run, or the first required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public VideoTabActivity_ViewBinding(VideoTabActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another class, ButterKnife
    // throws, naming the field in its message.
    target.mVpMedia = Utils.findRequiredViewAsType(source, R.id.mVpMedia, "field 'mVpMedia'", ViewPager.class);
    target.mMediaChecked = Utils.findRequiredViewAsType(source, R.id.mMediaChecked, "field 'mMediaChecked'", RecyclerView.class);
    target.main_container = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'main_container'", FrameLayout.class);
    target.mTvImportInfo = Utils.findRequiredViewAsType(source, R.id.mTvImportInfo, "field 'mTvImportInfo'", TextView.class);
    // btnNext is taken as a plain View, with no class check.
    target.btnNext = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext'");
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.mBtnClose, "field 'mBtnClose'", ImageView.class);
    target.rlAlbumBottomBar = Utils.findRequiredViewAsType(source, R.id.rlAlbumBottomBar, "field 'rlAlbumBottomBar'", LinearLayout.class);
    target.btn_roll = Utils.findRequiredViewAsType(source, R.id.btn_roll, "field 'btn_roll'", TextView.class);
    target.import_all_text = Utils.findRequiredViewAsType(source, R.id.import_all_text, "field 'import_all_text'", TextView.class);
    target.rb_sc = Utils.findRequiredViewAsType(source, R.id.rb_sc, "field 'rb_sc'", RadioButton.class);
    target.rb_all = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rb_all'", RadioButton.class);
    target.btnCamera = Utils.findRequiredViewAsType(source, R.id.btnCamera, "field 'btnCamera'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoTabActivity target = this.target;
    // The target is read and cleared before any field is touched, so a second call throws instead
    // of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpMedia = null;
    target.mMediaChecked = null;
    target.main_container = null;
    target.mTvImportInfo = null;
    target.btnNext = null;
    target.mBtnClose = null;
    target.rlAlbumBottomBar = null;
    target.btn_roll = null;
    target.import_all_text = null;
    target.rb_sc = null;
    target.rb_all = null;
    target.btnCamera = null;
  }
}
