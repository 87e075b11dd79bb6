/*
 * Changes playback speed for every media object in the activity's current scene, then recomputes
 * each object's timeline end, capped at the editor's total length, and reloads. addAutoSpeed
 * chooses the speed from position, and clearAutoSpeed resets it to 1. The context must be a
 * VideoQuickBaseActivity, since setSpeed casts it.
 */
package com.nn.rdtdvideo.option;

import android.content.Context;

import com.example.test.andlang.util.LogUtil;
import com.nn.rdtdvideo.AutoVideoI;
import com.nn.rdtdvideo.VideoQuickBaseActivity;
import com.alvaza.models.MediaObject;
import com.dalrivio.publik.IVideoEditorHandler;
import com.dalrivio.publik.utils.Utils;

import java.util.List;

public class SpeedUtil {
    private static String TAG = "ActionUtil";

    /**
     * 添加变速
     *
     * @param context
     * @param position
     * @param mHandler
     * @param autoVideoI
     * @param speed
     */
    public static void addAutoSpeed(final Context context, int position, final IVideoEditorHandler mHandler, final AutoVideoI autoVideoI, float speed) {
        // Position 1 applies the given speed, and any other value except -1 changes nothing, but
        // success is still reported below. With -1, a speed above 1 is replaced by 0.98, so 1.5
        // becomes 0.98, while 0.5 stays 0.5.
        if (position != -1) {
            if (position == 1) {
                setSpeed(context, mHandler, speed);
            }
        } else {
            if (speed > 1) {
                setSpeed(context, mHandler, 0.98f);
            } else {
                setSpeed(context, mHandler, speed);
            }

        }
        if (autoVideoI != null) {
            autoVideoI.success("变速");
        }
    }


    /**
     * 恢复原速
     *
     * @param context
     * @param mHandler
     */
    public static void clearAutoSpeed(Context context, IVideoEditorHandler mHandler) {
        setSpeed(context, mHandler, 1f);
    }

    /**
     * 设置当前场景全部媒体的速度
     *
     * @param speed
     */
    public static void setSpeed(Context context,IVideoEditorHandler mHandler,float speed) {
        LogUtil.e("0.0", "变速11111");
        VideoQuickBaseActivity activity  = (VideoQuickBaseActivity) context;
        // Only the media in the scene at the activity's current index are changed.
        List<MediaObject> list = activity.getScene(activity.getCurrentIndex()).getAllMedia();

        if(list!=null&&list.size()>0) {
            for (MediaObject object : list) {
                LogUtil.e("0.0", "变速444444");
                object.setSpeed(speed);
                // 调整后的结束时间不超过视频总时长
                float timelineFrom = object.getTimelineFrom();
                // The end is the start plus the duration after the speed change, capped at the
                // total length in seconds. Starting at 2 s with a duration of 10 s in an 8000 ms
                // video gives an end of min(12, 8) = 8.
                object.setTimelineRange(
                        timelineFrom,
                        Math.min(object.getDuration() + timelineFrom,
                                Utils.ms2s(mHandler.getDuration())));
                LogUtil.e("0.0", "变速333333");
            }
        }
        LogUtil.e("0.0", "变速22222");
        // The reload runs even when the scene has no media.
        mHandler.reload(true);
     }
}
