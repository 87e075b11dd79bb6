/*
 * Wires a LevelViewDialog to its inflated layout and later undoes that wiring. The constructor
 * looks up each required view by id and stores it in the target's fields. It also attaches
 * debouncing click listeners that call the target's click methods. The three clickable views are
 * kept in this binding's own fields, so unbind can detach their listeners after the target's
 * fields are cleared. A second unbind throws, because the first one clears target.
 */
package com.nn.nnvideo.widget.dialog.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class LevelViewDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind uses it as the flag that the bindings are still live.
   */
  private LevelViewDialog target;

  private View yeaBtnView;
  private View refreshBtnView;
  private View closeView;

  public LevelViewDialog_ViewBinding(final LevelViewDialog target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_level_data = Utils.findRequiredViewAsType(source, R.id.rv_level_data, "field 'rv_level_data'", RecyclerView.class);
    View view;
    // iv_yea_btn is both a field and a click source. It is found once as a plain View and then
    // cast, and that same View is the one whose listener unbind later clears.
    view = Utils.findRequiredView(source, R.id.iv_yea_btn, "field 'iv_yea_btn' and method 'clickYeaBtn'");
    target.iv_yea_btn = Utils.castView(view, R.id.iv_yea_btn, "field 'iv_yea_btn'", ImageView.class);
    yeaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYeaBtn();
      }
    });
    target.sw_bj_music = Utils.findRequiredViewAsType(source, R.id.sw_bj_music, "field 'sw_bj_music'", Switch.class);
    // The refresh and close buttons are bound only to methods, so no target field receives them.
    // This binding's fields are the only references kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_refresh_btn, "method 'clickRefreshBtn'");
    refreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRefreshBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind() {
    LevelViewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.tv_title = null;
    target.rv_level_data = null;
    target.iv_yea_btn = null;
    target.sw_bj_music = null;

    // Listeners are removed so the views no longer hold the anonymous classes, which capture the
    // dialog.
    yeaBtnView.setOnClickListener(null);
    yeaBtnView = null;
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
