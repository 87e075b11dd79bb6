/*
 * Connects FeedbackActivity to its layout by looking up each annotated view by id, and routes
 * clicks on the submit button to onViewClicked. unbind clears the fields and the listener, and it
 * throws if called a second time.
 */
package com.nn.nnvideo.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.ObserveGridView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view7f090416;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view is the root for the lookups, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    target.feedbackPosition = Utils.findRequiredViewAsType(source, R.id.feedback_position, "field 'feedbackPosition'", TextView.class);
    target.feedbackImage = Utils.findRequiredViewAsType(source, R.id.feedback_image, "field 'feedbackImage'", LinearLayout.class);
    target.feedbackGrid = Utils.findRequiredViewAsType(source, R.id.feedback_grid, "field 'feedbackGrid'", ObserveGridView.class);
    // The submit button is looked up once as a plain View for the listener, then cast for the
    // feedbackBtn field, so a wrong view type fails with that field's name.
    view = Utils.findRequiredView(source, R.id.feedback_btn, "field 'feedbackBtn' and method 'onViewClicked'");
    target.feedbackBtn = Utils.castView(view, R.id.feedback_btn, "field 'feedbackBtn'", LinearLayout.class);
    view7f090416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked checks its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackContent = null;
    target.feedbackPosition = null;
    target.feedbackImage = null;
    target.feedbackGrid = null;
    target.feedbackBtn = null;

    // Detaching the listener drops its reference to the activity.
    view7f090416.setOnClickListener(null);
    view7f090416 = null;
  }
}
