/*
 * Connects the three view fields of ChoosePlatformAdapter.MyViewHolder to views inside one row
 * layout. The constructor looks up each required id in the row and stores the typed view on the
 * holder. unbind clears the fields and forgets the holder, and a second call throws.
 */
package com.nn.nnvideo.adapter.fun;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class ChoosePlatformAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChoosePlatformAdapter.MyViewHolder target;

  @UiThread
  public ChoosePlatformAdapter$MyViewHolder_ViewBinding(ChoosePlatformAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent or not of the stated class.
    target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    target.ck_platform = Utils.findRequiredViewAsType(source, R.id.ck_platform, "field 'ck_platform'", CheckBox.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePlatformAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_check = null;
    target.ck_platform = null;
    target.tv_name = null;
  }
}
