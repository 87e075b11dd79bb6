/*
 * Looks up the transition fragment's nine views by id, stores them in its fields, and clears them
 * again on unbind. No listeners are attached here, because the fragment wires its seek bars and
 * lists itself in initView and initData.
 */
package com.nn.nnvideo.ui.live;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class TransitionAnimationFragment_ViewBinding implements Unbinder {
  private TransitionAnimationFragment target;

  public TransitionAnimationFragment_ViewBinding(TransitionAnimationFragment target,
      View source) {
    // Each lookup throws if the layout lacks the id or the view has another type, so any layout
    // change must keep all nine ids.
    this.target = target;

    target.seek_bjzc = Utils.findRequiredViewAsType(source, R.id.seek_bjzc, "field 'seek_bjzc'", SeekBar.class);
    target.recy_bjzc = Utils.findRequiredViewAsType(source, R.id.recy_bjzc, "field 'recy_bjzc'", RecyclerView.class);
    target.tv_bjzc = Utils.findRequiredViewAsType(source, R.id.tv_bjzc, "field 'tv_bjzc'", TextView.class);
    target.seek_rwzc = Utils.findRequiredViewAsType(source, R.id.seek_rwzc, "field 'seek_rwzc'", SeekBar.class);
    target.recy_rwzc = Utils.findRequiredViewAsType(source, R.id.recy_rwzc, "field 'recy_rwzc'", RecyclerView.class);
    target.tv_rwzc = Utils.findRequiredViewAsType(source, R.id.tv_rwzc, "field 'tv_rwzc'", TextView.class);
    target.seek_tzzc = Utils.findRequiredViewAsType(source, R.id.seek_tzzc, "field 'seek_tzzc'", SeekBar.class);
    target.recy_tzzc = Utils.findRequiredViewAsType(source, R.id.recy_tzzc, "field 'recy_tzzc'", RecyclerView.class);
    target.tv_tzzc = Utils.findRequiredViewAsType(source, R.id.tv_tzzc, "field 'tv_tzzc'", TextView.class);
  }

  @Override
  public void unbind() {
    TransitionAnimationFragment target = this.target;
    // target is nulled right after this check, so a second unbind fails instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seek_bjzc = null;
    target.recy_bjzc = null;
    target.tv_bjzc = null;
    target.seek_rwzc = null;
    target.recy_rwzc = null;
    target.tv_rwzc = null;
    target.seek_tzzc = null;
    target.recy_tzzc = null;
    target.tv_tzzc = null;
  }
}
