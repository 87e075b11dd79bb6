package com.dalrivio.camera.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Stand-in for the camera SDK's list helper: scrolls a list so the item comes to its start.
 */
public class RecyclerUtil {
    public static void smoothRv(int position, LinearLayoutManager manager, Context context) {
        smoothRv(position, manager, context, true);
    }

    /** smooth false jumps there at once. */
    public static void smoothRv(int position, LinearLayoutManager manager, Context context, boolean smooth) {
        if (position < 0) {
            return;
        }
        if (!smooth) {
            manager.scrollToPositionWithOffset(position, 0);
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(context) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        manager.startSmoothScroll(scroller);
    }
}
