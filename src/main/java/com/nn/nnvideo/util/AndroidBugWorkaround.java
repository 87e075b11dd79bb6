/*
 * Keeps the activity's content clear of the soft keyboard by resizing the first child of the
 * content frame. The static entry point builds an instance that listens for global layout passes
 * on that child. On each pass the visible height is measured, and only when it has changed is the
 * child's height set to the visible height or back to the full root height.
 */
package com.nn.nnvideo.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBugWorkaround {

    public static void assistActivity(Activity activity) {
        new AndroidBugWorkaround(activity);
    }
    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private Activity activity;
    private AndroidBugWorkaround(Activity activity) {
        this.activity = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);

        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass always resizes.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                Rect r = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                usableHeightSansKeyboard -= r.top;
                heightDifference = usableHeightSansKeyboard - usableHeightNow;
            }
            // Hiding more than a quarter of the root height counts as a keyboard. With a 2000 px
            // root and 1200 px visible, 800 > 500, so the height becomes 1200. With 1950 visible,
            // 50 < 500, so it returns to 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                //这里表示是显示了键盘，把Activity显示部分丢到keyboard上面
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                //这里表示键盘消失了，还原之前状态
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
    /**
     * 获得View可以使用高度
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        //获取当前可视窗口的总体区域
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int statusBarHeight = r.top;
        r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // From KitKat on, the status bar height (the top of the decor view's visible frame) is
        // added back so the value matches the full root height. Before KitKat the caller subtracts
        // it from the root height instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return r.bottom - r.top +statusBarHeight;
        } else {
            return r.bottom - r.top;
        }
    }
}
