package com.dalrivio.camera.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the camera SDK's list: a RecyclerView that reports the first item shown after a
 * scroll, and a pull past either end.
 */
public class ParallaxRecyclerView extends RecyclerView {
    private OnLoadListener listener;

    public interface OnLoadListener {
        void onPull();

        void onPush();

        void firstItem(int firstItem);
    }

    public ParallaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (listener != null && getLayoutManager() instanceof LinearLayoutManager) {
                    int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                    if (first != NO_POSITION) {
                        listener.firstItem(first);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int state) {
                if (listener != null && state == SCROLL_STATE_IDLE) {
                    if (!canScrollHorizontally(-1)) {
                        listener.onPull();
                    } else if (!canScrollHorizontally(1)) {
                        listener.onPush();
                    }
                }
            }
        });
    }

    public void setListener(OnLoadListener listener) {
        this.listener = listener;
    }
}
