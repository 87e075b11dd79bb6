/*
 * Connects a PersonaliteyDialog to its layout: each annotated field of the dialog is looked up in
 * the source view and assigned, and clicks on four views are forwarded to the dialog's onClick.
 * The constructor must run after the dialog's content is in place, because every lookup is
 * required and fails when the view is absent. unbind reverses this work once: it nulls the
 * dialog's fields, detaches the four listeners and drops the views it held.
 */
package com.nn.nnvideo.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class PersonaliteyDialog_ViewBinding implements Unbinder {
  private PersonaliteyDialog target;

  /**
   * Each clickable view is kept in a field, including those that have no field on the dialog, so
   * that unbind can remove its listener.
   */
  private View rlAddCanvasView;

  private View tvSureView;

  private View rlAddMusicView;

  private View tvYjcpBtnView;

  public PersonaliteyDialog_ViewBinding(PersonaliteyDialog target) {
    // Uses the decor view of the dialog's window as the lookup root, so the dialog's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonaliteyDialog_ViewBinding(final PersonaliteyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and uses
    // the quoted text to say which binding failed.
    target.rv_style = Utils.findRequiredViewAsType(source, R.id.rv_style, "field 'rv_style'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_canvas, "field 'rl_add_canvas' and method 'onClick'");
    target.rl_add_canvas = Utils.castView(view, R.id.rl_add_canvas, "field 'rl_add_canvas'", RelativeLayout.class);
    rlAddCanvasView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls onClick only once; the view is passed on so onClick can tell by its id which one was
    // pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.li_set = Utils.findRequiredViewAsType(source, R.id.li_set, "field 'li_set'", LinearLayout.class);
    target.li_film = Utils.findRequiredViewAsType(source, R.id.li_film, "field 'li_film'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_sure = Utils.findRequiredViewAsType(source, R.id.rl_sure, "field 'rl_sure'", RelativeLayout.class);
    // rl_add_music and tv_yjcp_btn are only click sources; no dialog field receives them.
    view = Utils.findRequiredView(source, R.id.rl_add_music, "method 'onClick'");
    rlAddMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yjcp_btn, "method 'onClick'");
    tvYjcpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonaliteyDialog target = this.target;
    // A second call to unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_style = null;
    target.rl_add_canvas = null;
    target.li_set = null;
    target.li_film = null;
    target.tv_sure = null;
    target.rl_sure = null;

    rlAddCanvasView.setOnClickListener(null);
    rlAddCanvasView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    rlAddMusicView.setOnClickListener(null);
    rlAddMusicView = null;
    tvYjcpBtnView.setOnClickListener(null);
    tvYjcpBtnView = null;
  }
}
