/*
 * Draws a list of loaded fragment controllers over a recorder frame, one saved canvas layer each.
 * Each draw turns a millisecond time into seconds, unless manual time mode has frozen currentTime.
 * Each controller records an offset the first time it is drawn while visible, so its timeline
 * starts then. reset clears those flags so offsets are captured again. setTimeMode can instead
 * zero every offset and take the time from RecorderManager. Public methods are synchronized on the
 * layer, which guards the controller list.
 */
package com.alvaza.recorder.modal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;

import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.models.AEFragmentInfo;
import com.alvaza.models.internal.AEFragmentInfoImpl;
import com.alvaza.models.internal.DrawableObject;
import com.alvaza.models.internal.LayerContainer;
import com.alvaza.recorder.RecorderManager;
import com.alvaza.recorder.RecorderPreviewUtil;
import com.alvaza.recorder.api.RecorderAEFragmentCtrl;
import com.alvaza.utils.internal.CanvasUtils;
import com.alvaza.utils.internal.FragmentLoader;

import java.util.ArrayList;
import java.util.List;

public class AEFragmentLayer extends RecorderFrame implements PlaybackControl {
    private final String tag = "RecorderCore(CDF)";
    /**
     * Reused on every draw and filled with the canvas clip bounds, which also bound each
     * fragment's layer.
     */
    private Rect clipRect = new Rect();
    private Paint paint;
    private List<AEFragmentCtrl> controls;
    /**
     * When true, draw ignores the supplied time and reuses currentTime.
     */
    private boolean manualTime;
    /**
     * Milliseconds; draw divides it by 1000 to get seconds.
     */
    private long currentTime;

    AEFragmentLayer(ImageObject ev, RecorderPreviewUtil grayOverlay) {
        super(ev, grayOverlay);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        controls = new ArrayList<>();
        mDraw.setPlayInReversePosition(true);
        mDraw.setChanged(true);
    }

    /**
     * Adding the same info object twice returns the existing controller, and a null info returns
     * null. The info is cast to AEFragmentInfoImpl. The controller is loaded with started=false
     * and progress 0, so its time offset is captured at its first visible draw.
     */
    public synchronized RecorderAEFragmentCtrl addFragment(Context context, AEFragmentInfo cdf, RecorderAEFragmentCtrl.Parameters parameters) {
        RecorderAEFragmentCtrl v = findFragment(cdf);
        if (cdf == null || v != null) {
            return v;
        }

        if (parameters == null) {
            parameters = new RecorderAEFragmentCtrl.Parameters();
        }
        FragmentLoader ld = new FragmentLoader();
        AEFragmentCtrl acf = new AEFragmentCtrl((AEFragmentInfoImpl) cdf);
        acf.setParameters(parameters);
        acf.started = false;
        ld.load(context, acf, false, null);
        acf.setProgress(0);
        controls.add(acf);
        return acf;
    }

    /**
     * Matches by reference (==), not equals, so an equal but distinct info object is not found.
     */
    private synchronized RecorderAEFragmentCtrl findFragment(AEFragmentInfo cdf) {
        RecorderAEFragmentCtrl ctrl = null;
        if (cdf == null) {
            return null;
        }
        for (int i = 0; i < controls.size(); i++) {
            AEFragmentCtrl a = controls.get(i);
            if (a.source == cdf) {
                ctrl = a;
                break;
            }
        }
        return ctrl;
    }


    /**
     * Only the first controller for this info is released and removed; returns false if none
     * matched.
     */
    public synchronized boolean removeFragment(AEFragmentInfo cdf) {
        boolean res = false;
        for (int i = 0; i < controls.size(); i++) {
            AEFragmentCtrl a = controls.get(i);
            if (a.source == cdf) {
                a.release();
                controls.remove(a);
                res = true;
                break;
            }
        }

        return res;
    }

    /**
     * Releases every controller before emptying the list, then invalidates the drawable.
     */
    public synchronized boolean clearFragments() {
        for (AEFragmentCtrl c : controls) {
            c.release();
        }
        controls.clear();
        mDraw.invalidate();
        return true;
    }

    public synchronized void draw(Canvas canvas, long milliSeconds) {
        if (!this.manualTime) {
            currentTime = milliSeconds;
        }
        drawFragments(canvas, currentTime / 1000.0f);
    }

    /**
     * Example: offset 1.0 s, time 3.5 s gives t=2.5. With start 1.0 and end 2.0, a non-looping
     * fragment is skipped because t>=end, while a looping one is drawn at local time 1.5. Hidden
     * fragments are skipped before any offset is captured.
     */
    private void drawFragments(Canvas canvas, double time) {
        canvas.getClipBounds(clipRect);
        for (AEFragmentCtrl ac : controls) {
            if (!ac.isVisibility()) {
                continue;
            }
            if (!ac.started) {
                ac.started = true;
                // When custom time is in use, the offset keeps its earlier value, for example the
                // 0 written by setTimeMode.
                if (!RecorderManager.getInstance().isUseCustomTime()) {
                    ac.offset = time;
                }
            }
            double t = time - ac.offset;
            double start = ac.getStartTime();
            double end = ac.getEndTime();
            if (t < start) {
                continue;
            }
            if (t >= end && !ac.isLoop()) {
                continue;
            }
            drawFragment(canvas, ac, t - start);
        }
    }

    private void drawFragment(Canvas canvas, DrawableObject fragment, double time) {
        // A separate layer per fragment, restored afterwards, keeps the canvas setup done by
        // CanvasUtils.prepare from leaking into the next fragment.
        int save = canvas.saveLayer(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom, paint);
        CanvasUtils.prepare(canvas, fragment);
        fragment.draw(canvas, (float) time);
        canvas.restoreToCount(save);
    }

    public synchronized boolean hasFragments() {
        return controls.size() > 0;
    }

    /**
     * Clearing started makes each controller capture a new offset on its next visible draw.
     */
    public synchronized void reset() {
        currentTime = 0;
        manualTime = false;
        for (AEFragmentCtrl controller : controls) {
            controller.started = false;
        }
    }

    @Override
    public void setTime(double time) {
        //暂无实现
    }

    /**
     * With callSetTime, currentTime is taken once from RecorderManager and every offset is zeroed,
     * so fragments follow absolute time. The started flags are left alone, so a controller that
     * has not started yet will still overwrite its offset on its first draw unless custom time is
     * on.
     */
    @Override
    public void setTimeMode(boolean manualTime, boolean callSetTime) {
        this.manualTime = manualTime;
        if (callSetTime) {
            currentTime = RecorderManager.getInstance().getCurrentTime();
            for (AEFragmentCtrl controller : controls) {
                controller.offset = 0;
            }
        }
    }
}
