/*
 * Connects SearchActivity to its layout. It looks up each annotated view by id, stores it in the
 * matching field, and hooks the search button to clickSearchBtn. unbind undoes both and may run
 * only once per binding.
 */
package com.nn.nnvideo.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.PredicateLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so that unbind can detach the click listener from the search button.
   */
  private View view7f090e35;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.pl_history_search = Utils.findRequiredViewAsType(source, R.id.pl_history_search, "field 'pl_history_search'", PredicateLayout.class);
    target.pl_hot_search = Utils.findRequiredViewAsType(source, R.id.pl_hot_search, "field 'pl_hot_search'", PredicateLayout.class);
    target.rv_video_content = Utils.findRequiredViewAsType(source, R.id.rv_video_content, "field 'rv_video_content'", RecyclerView.class);
    target.ll_history_layout = Utils.findRequiredViewAsType(source, R.id.ll_history_layout, "field 'll_history_layout'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_hot_layout = Utils.findRequiredViewAsType(source, R.id.ll_hot_layout, "field 'll_hot_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_btn, "method 'clickSearchBtn'");
    view7f090e35 = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchBtn();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of running on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pl_history_search = null;
    target.pl_hot_search = null;
    target.rv_video_content = null;
    target.ll_history_layout = null;
    target.et_search = null;
    target.ll_hot_layout = null;

    view7f090e35.setOnClickListener(null);
    view7f090e35 = null;
  }
}
