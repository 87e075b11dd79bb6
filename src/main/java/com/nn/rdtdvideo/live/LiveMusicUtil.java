/*
 * Sets or clears the live room's background music from a LiveViewBean. A missing or hidden bean
 * clears it; otherwise the resolved local file becomes a Music whose volume comes from the bean
 * and whose time range copies the first scene's trim.
 */
package com.nn.rdtdvideo.live;

import android.util.Log;

import com.pelvovik.demo.live.LiveRoomViewModel;
import com.nn.rdtdvideo.LiveRoomBaseActivity;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.alvaza.Music;
import com.alvaza.VirtualVideo;
import com.alvaza.models.MediaObject;

import java.io.File;
import java.util.ArrayList;

public class LiveMusicUtil {


    /**
     * 解析音乐音轨
     */
    public static void addLiveMusic(LiveRoomBaseActivity activity,LiveViewBean liveViewBean) {
        if( liveViewBean == null ){
            activity.getmViewModel().setMusicInfo(null);
            return;
        }
        if( liveViewBean.isIfHidden() ){
            activity.getmViewModel().setMusicInfo(null);
            return;
        }
        CommonUtil.getFile(activity, liveViewBean, new ComUtilInterface() {
            @Override
            public void getFile(File file) {
                try {
                    LiveRoomViewModel liveRoomViewModel = activity.getmViewModel();
                    ArrayList<MediaObject> sceneList = liveRoomViewModel.getLiveRoomData().getSceneList();
                    // With no scene the callback returns, and any music set earlier stays
                    // unchanged.
                    if( sceneList == null || sceneList.size() == 0 ) return;
                    MediaObject mediaObject = sceneList.get(0);
                    Music music = VirtualVideo.createMusic(file.getAbsolutePath());
                    music.setMixFactor( liveViewBean.getVolume() );
                    float trimStart = mediaObject.getTrimStart();
                    float trimEnd = mediaObject.getTrimEnd();
                    // Example: a scene trimmed to 2.0–14.0 gives the music the same 2.0–14.0
                    // range.
                    music.setTimeRange(trimStart,trimEnd);
                    liveRoomViewModel.setMusicInfo(music);
                } catch (Exception e) {
                    // Errors are only logged, and the music setting is left as it was.
                    Log.d("0.0", e.toString());
                }
            }
        });

    }
}
