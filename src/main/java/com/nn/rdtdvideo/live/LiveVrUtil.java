/*
 * Shows a media object as a panorama in one VRView kept in a static field. The view is created and
 * placed in the activity's container on the first loadVR call and released by clearVRView. loadVR
 * wires touch callbacks: a second press within 300 ms opens the menu, and drag rotation is written
 * into the media's panorama config. The starting aspect comes from the media's show rectangle
 * scaled to the container, or from its pixel size when that rectangle is empty.
 */
package com.nn.rdtdvideo.live;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.test.andlang.util.LogUtil;
import com.pelvovik.ui.VRView;
import com.nn.rdtdvideo.LiveRoomBaseActivity;
import com.alvaza.models.MediaObject;
import com.alvaza.models.VisualFilterConfig;

public class LiveVrUtil {
    /**
     * Null before the first loadVR and again after clearVRView, which lets loadVR build a new
     * view.
     */
    private static VRView mVRView;

    public static void loadVR(LiveRoomBaseActivity liveRoomBaseActivity, MediaObject mMediaObject) {
        if (mVRView== null) {
            initVRView(liveRoomBaseActivity);
        }
        mMediaObject.enableHighQuality(true);//设置高清
        mVRView.setListener(new VRView.OnVRListener() {
            // Each loadVR call installs a new listener, so these counters start fresh.
            long time = 0;
            int clickNum = 0;

            @Override
            public void onClick(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // time starts at 0, so the first press resets the count. Presses at 0 ms and
                    // 250 ms raise clickNum to 1, show the menu and reset the count; a gap of 300
                    // ms or more resets it to 0 instead.
                    if (System.currentTimeMillis() - time < 300) {
                        clickNum++;
                    } else {
                        clickNum = 0;
                    }
                    LogUtil.d("0.0", "onClick---MotionEvent.ACTION_DOWN--" + clickNum);
                    if (clickNum >= 1) {
                        clickNum = 0;
                        liveRoomBaseActivity.showMenuLayout();
                    }
                    time = System.currentTimeMillis();
                }
            }

            @Override
            public void onChange(float scale, float aspect, float rotateX, float rotateY) {
                if (mMediaObject == null)
                    return;
                VisualFilterConfig.Panorama config = mMediaObject.getPanoramaConfig();
                if (config == null)
                    return;
                // Only rotation is used, and scale and aspect from the callback are ignored. The
                // config is set back so the media object takes the change.
                config.setRotate(rotateX, rotateY);//直接修改角度
                mMediaObject.setPanoramaConfig(config);
            }

            @Override
            public void onTouchUp() {

            }

            @Override
            public void onTouchStart() {

            }
        });
        FrameLayout frameLayout = liveRoomBaseActivity.getmFlContainer();
        mVRView.setControl(true);//可以手绘控制，作为预览
        VisualFilterConfig.Panorama config = new VisualFilterConfig.Panorama();
        // Scale 1 and the computed aspect are written into the new config before it is attached to
        // the media object.
        float aspect = getDefault(config, mMediaObject, frameLayout);//获取宽高比
        mMediaObject.setPanoramaConfig(config);
        mVRView.initValue(config.getScale(), config.getRotateX(), config.getRotateY(), aspect);
        mVRView.openSensor();
    }

    private static void initVRView(LiveRoomBaseActivity liveRoomBaseActivity) {
        if (mVRView != null) {
            return;
        }
        FrameLayout frameLayout = liveRoomBaseActivity.getmFlContainer();
        mVRView = new VRView(liveRoomBaseActivity, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mVRView.setLayoutParams(params);
        // Clearing the container leaves the VR view as its only child.
        frameLayout.removeAllViews();
        frameLayout.addView(mVRView);
    }

    public static void clearVRView(LiveRoomBaseActivity liveRoomBaseActivity) {
        if (mVRView == null) {
            return;
        }
        FrameLayout frameLayout = liveRoomBaseActivity.getmFlContainer();
        if (frameLayout == null) {
            return;
        }
        // Views are removed before release, and the field is nulled so the next loadVR makes a new
        // view.
        frameLayout.removeAllViews();
        mVRView.release();
        mVRView = null;
    }

    private static float getDefault(VisualFilterConfig.Panorama config, MediaObject mMediaObject, FrameLayout frameLayout) {
        float aspect = getAsp(mMediaObject, frameLayout);
        config.setScale(1.0f, aspect);
        return aspect;
    }

    private static float getAsp(MediaObject mMediaObject, FrameLayout frameLayout) {
        if (mMediaObject == null)
            return 1;
        float aspect;
        RectF rectF = mMediaObject.getShowRectF();
        if (rectF.isEmpty()) {
            aspect = mMediaObject.getWidth() * 1.0f / mMediaObject.getHeight();
        } else {
            int width = frameLayout.getWidth();
            int height = frameLayout.getHeight();
            // Example: a show rect 0.5 wide and 0.25 high in a 1080x1920 container gives 540/480 =
            // 1.125. A null media gives 1.
            aspect = rectF.width() * width / (rectF.height() * height);
        }
        return aspect;
    }
}
