/*
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library) in the fork the
 * app uses (its OnRefreshListener2 has onPullUpStart); the library is served only as source.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling view with an indicator above and below it. Dragging the view further down while it
 * is at its top (or up while at its bottom), where the mode allows it, shows that edge's
 * indicator; letting go after more than 60dp refreshes: the indicator shows its refreshing text
 * and the listener is called, until onRefreshComplete. A shorter pull springs back.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which edges can be pulled. */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        /** Let go after pulling past the top edge. */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** Let go after pulling past the bottom edge. */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);

        /** A pull past the bottom edge has begun; isHideHeader tells that the top indicator is hidden. */
        void onPullUpStart(boolean isHideHeader);
    }

    private static final float RELEASE_DISTANCE_DP = 60;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private final float releaseDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private float initialMotionY;
    private boolean beingDragged;
    private boolean pullingFromStart;
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        releaseDistance = RELEASE_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
        headerLayout = new LoadingLayout(context);
        footerLayout = new LoadingLayout(context);
        refreshableView = createRefreshableView(context);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    /** The indicators' texts: the top one's, the bottom one's, or both. */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final LoadingLayout start = includeStart ? headerLayout : null;
        final LoadingLayout end = includeEnd ? footerLayout : null;
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (start != null) start.pullLabel = pullLabel;
                if (end != null) end.pullLabel = pullLabel;
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (start != null) start.refreshingLabel = refreshingLabel;
                if (end != null) end.refreshingLabel = refreshingLabel;
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (start != null) start.releaseLabel = releaseLabel;
                if (end != null) end.releaseLabel = releaseLabel;
            }
        };
    }

    /** Ends a refresh: the indicators hide. */
    public void onRefreshComplete() {
        refreshing = false;
        headerLayout.setVisibility(GONE);
        footerLayout.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            initialMotionY = event.getY();
            beingDragged = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfPulling(event.getY() - initialMotionY);
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        float dy = event.getY() - initialMotionY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = event.getY();
                beingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulling(dy);
                if (beingDragged) {
                    LoadingLayout layout = pullingFromStart ? headerLayout : footerLayout;
                    layout.show(Math.abs(dy) > releaseDistance ? layout.releaseLabel : layout.pullLabel);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > releaseDistance) {
                    refresh();
                } else {
                    onRefreshComplete();
                }
                return true;
            default:
                return beingDragged;
        }
    }

    private void startDragIfPulling(float dy) {
        if (beingDragged) {
            return;
        }
        if (dy > touchSlop && mode.showHeader() && !refreshableView.canScrollVertically(-1)) {
            beingDragged = true;
            pullingFromStart = true;
        } else if (dy < -touchSlop && mode.showFooter() && !refreshableView.canScrollVertically(1)) {
            beingDragged = true;
            pullingFromStart = false;
            if (onRefreshListener != null) {
                onRefreshListener.onPullUpStart(headerLayout.getVisibility() != VISIBLE);
            }
        }
    }

    private void refresh() {
        refreshing = true;
        LoadingLayout layout = pullingFromStart ? headerLayout : footerLayout;
        layout.show(layout.refreshingLabel);
        if (onRefreshListener == null) {
            return;
        }
        if (pullingFromStart) {
            onRefreshListener.onPullDownToRefresh(this);
        } else {
            onRefreshListener.onPullUpToRefresh(this);
        }
    }

    /** An edge's indicator: one line of text, hidden until pulled. */
    private static class LoadingLayout extends TextView {
        CharSequence pullLabel = "";
        CharSequence releaseLabel = "";
        CharSequence refreshingLabel = "";

        LoadingLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            setVisibility(GONE);
        }

        void show(CharSequence label) {
            setText(label);
            setVisibility(VISIBLE);
        }
    }
}
