/*
 * Binds EditProductDialog's title and action views and sends clicks on all four clickable ids to
 * its single onClickView handler, which switches on the clicked view's id. The close and look
 * views are looked up only to attach listeners and are never stored on the dialog. unbind nulls
 * the dialog's fields and detaches each listener, and it can run only once.
 */
package com.nn.nnvideo.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class EditProductDialog_ViewBinding implements Unbinder {
  private EditProductDialog target;

  private View tvAddView;
  private View tvEditView;
  private View ivCancelView;
  private View tvLookView;

  public EditProductDialog_ViewBinding(EditProductDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the required lookups succeed only
    // after setContentView has installed the layout, as in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public EditProductDialog_ViewBinding(EditProductDialog target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClickView'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and the dialog's switch uses its id to pick the action.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClickView'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Required even though no field receives it: the lookup throws if the layout lacks iv_cancel.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onClickView'");
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'onClickView'");
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditProductDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_add = null;
    target.tv_edit = null;

    // Each of the four listeners is removed before its reference is dropped.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
  }
}
