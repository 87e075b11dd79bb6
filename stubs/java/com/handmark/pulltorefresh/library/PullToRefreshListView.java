/*
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library) in the fork the
 * app uses (its OnRefreshListener2 has onPullUpStart); the library is served only as source.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that can be pulled past its top and bottom edges.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }
}
