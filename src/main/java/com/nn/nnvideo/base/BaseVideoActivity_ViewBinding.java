/*
 * Binds the ImageView with id iv_start_video into a BaseVideoActivity field and clears it again;
 * unbind may run only once per binding.
 */
package com.nn.nnvideo.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class BaseVideoActivity_ViewBinding implements Unbinder {
  private BaseVideoActivity target;

  public BaseVideoActivity_ViewBinding(BaseVideoActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or the
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public BaseVideoActivity_ViewBinding(BaseVideoActivity target, View source) {
    this.target = target;

    // Throws instead of returning null when the id is missing or the view is not an ImageView.
    target.iv_start_video = Utils.findRequiredViewAsType(source, R.id.iv_start_video, "field 'iv_start_video'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the check above and throw.
    this.target = null;

    target.iv_start_video = null;
  }
}
