/*
 * Copies each view of one list row into the matching fields of a MusicVoiceAdapter.MyViewHolder,
 * and clears those fields again on unbind. The constructor looks up every ID with ButterKnife's
 * required-view helpers, which fail when a view is missing or has the wrong type, so a layout
 * mismatch shows up as soon as the row is built. unbind releases the holder's view references and
 * may run only once per binding.
 */
package com.nn.nnvideo.adapter.fun;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.dalrivio.publik.ui.ExpRangeSeekBar;

public class MusicVoiceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind sets it to null so that a second call can be detected.
   */
  private MusicVoiceAdapter.MyViewHolder target;

  public MusicVoiceAdapter$MyViewHolder_ViewBinding(MusicVoiceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_music = Utils.findRequiredViewAsType(source, R.id.iv_music, "field 'iv_music'", ImageView.class);
    target.cb_music = Utils.findRequiredViewAsType(source, R.id.cb_music, "field 'cb_music'", CheckBox.class);
    target.rl_music = Utils.findRequiredViewAsType(source, R.id.rl_music, "field 'rl_music'", RelativeLayout.class);
    target.mrangseekbar = Utils.findRequiredViewAsType(source, R.id.mrangseekbar, "field 'mrangseekbar'", ExpRangeSeekBar.class);
    target.iv_select_music_state = Utils.findRequiredViewAsType(source, R.id.iv_select_music_state, "field 'iv_select_music_state'", ImageView.class);
    target.llRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.llRangeSeekBar, "field 'llRangeSeekBar'", FrameLayout.class);
    // No type is passed here because the holder declares child_hintview as a plain View.
    target.child_hintview = Utils.findRequiredView(source, R.id.child_hintview, "field 'child_hintview'");
  }

  @Override
  public void unbind() {
    MusicVoiceAdapter.MyViewHolder target = this.target;
    // A second unbind finds the field already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number = null;
    target.tv_name = null;
    target.iv_music = null;
    target.cb_music = null;
    target.rl_music = null;
    target.mrangseekbar = null;
    target.iv_select_music_state = null;
    target.llRangeSeekBar = null;
    target.child_hintview = null;
  }
}
