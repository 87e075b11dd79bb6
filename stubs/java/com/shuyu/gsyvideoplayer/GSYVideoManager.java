/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no registry here serves
 * and whose decoder is native: a plain player that keeps the URL and the play state. It decodes and
 * draws nothing.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.util.Log;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The one media player the players share: one player has it at a time. When another player
 * prepares, or the player is released, the player that had it completes.
 */
public class GSYVideoManager {
    public static final String TAG = "GSYVideoManager";
    private static GSYVideoManager videoManager;
    private GSYBaseVideoPlayer current;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Leaves the full screen of the playing player shown in this context; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player = instance().current;
        return player != null && player.getContext() == context && player.backFromFull();
    }

    /** The player takes the media; the one that had it completes. */
    public void prepare(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer previous = current;
        current = player;
        if (previous != null && previous != player) {
            previous.onCompletion();
        }
    }

    /** The player gives the media up, if it has it, and completes; a warning when it has none. */
    public void releaseMediaPlayer(GSYBaseVideoPlayer player) {
        if (current == player) {
            current = null;
            player.onCompletion();
        } else {
            Log.w(TAG, "release of a player that holds no media");
        }
    }

    public boolean isPlaying() {
        return current != null && current.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
    }

    public void start() {
        if (current != null) {
            current.onVideoResume();
        }
    }

    public void pause() {
        if (current != null) {
            current.onVideoPause();
        }
    }
}
