/*
 * Binds a LiveSettingDialog.ViewHolder to the dialog's layout. It sets the tab strip, the pager
 * and the rl_back container fields, and routes taps on iv_close through a debouncing listener to
 * the holder's clickClose. The close view is kept here only so unbind can remove its listener. A
 * second unbind throws, because target is cleared on the first.
 */
package com.nn.nnvideo.widget.dialog.live;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.dalrivio.publik.widgets.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveSettingDialog$ViewHolder_ViewBinding implements Unbinder {
  private LiveSettingDialog.ViewHolder target;

  private View closeView;

  public LiveSettingDialog$ViewHolder_ViewBinding(final LiveSettingDialog.ViewHolder target,
      View source) {
    this.target = target;

    target.tab_home = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tab_home'", MagicIndicator.class);
    target.n_view_pager = Utils.findRequiredViewAsType(source, R.id.n_view_pager, "field 'n_view_pager'", NoScrollViewPager.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    View view;
    // iv_close has no field in the holder; it is bound only to clickClose.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    closeView = view;
    // ButterKnife's debouncing listener drops rapid repeated taps, so a burst of taps does not
    // call clickClose many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind() {
    LiveSettingDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_home = null;
    target.n_view_pager = null;
    target.rl_back = null;

    // Detaching the listener releases the captured holder, and through it the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
