/*
 * Fills TransitionVoiceFragment's six view fields by looking up their ids under the given root
 * view, and clears them again in unbind. Each lookup throws if its id is missing or the view has a
 * different type.
 */
package com.nn.nnvideo.ui.live;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class TransitionVoiceFragment_ViewBinding implements Unbinder {
  private TransitionVoiceFragment target;

  public TransitionVoiceFragment_ViewBinding(TransitionVoiceFragment target, View source) {
    this.target = target;

    target.seek_spyl = Utils.findRequiredViewAsType(source, R.id.seek_spyl, "field 'seek_spyl'", SeekBar.class);
    target.tv_spyl = Utils.findRequiredViewAsType(source, R.id.tv_spyl, "field 'tv_spyl'", TextView.class);
    target.seek_yxyl = Utils.findRequiredViewAsType(source, R.id.seek_yxyl, "field 'seek_yxyl'", SeekBar.class);
    target.tv_yxyl = Utils.findRequiredViewAsType(source, R.id.tv_yxyl, "field 'tv_yxyl'", TextView.class);
    target.seek_tzyl = Utils.findRequiredViewAsType(source, R.id.seek_tzyl, "field 'seek_tzyl'", SeekBar.class);
    target.tv_tzyl = Utils.findRequiredViewAsType(source, R.id.tv_tzyl, "field 'tv_tzyl'", TextView.class);
  }

  @Override
  public void unbind() {
    TransitionVoiceFragment target = this.target;
    // The target is nulled on the first call, so unbinding a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any fragment code that touches these fields sees null.
    target.seek_spyl = null;
    target.tv_spyl = null;
    target.seek_yxyl = null;
    target.tv_yxyl = null;
    target.seek_tzyl = null;
    target.tv_tzyl = null;
  }
}
