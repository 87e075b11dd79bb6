/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no registry here serves
 * and whose decoder is native: a plain player that keeps the URL and the play state and calls its
 * callbacks in a player's order. It decodes and draws nothing.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.Map;

/**
 * A player view. startPlayLogic prepares: onStartPrepared at once, then onPrepared (or onPlayError
 * for an empty URL) on the main looper, and it plays, or stays paused when paused while preparing.
 * It pauses and resumes; when it gives up the media (released, or another player prepares) it
 * completes with onComplete. A tap while playing or paused is a tap on the blank picture. Full
 * screen is a state of this same view. There is no end of media here, so nothing loops or
 * completes on its own, and no controls are drawn.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected String mUrl;
    protected String mTitle;
    protected VideoAllCallBack mVideoAllCallBack;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    private boolean pauseBeforePrepared;
    private boolean fullscreen;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoAllCallBack == null
                        || (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE)) {
                    return;
                }
                if (fullscreen) {
                    mVideoAllCallBack.onClickBlankFullscreen(mUrl, mTitle, GSYBaseVideoPlayer.this);
                } else {
                    mVideoAllCallBack.onClickBlank(mUrl, mTitle, GSYBaseVideoPlayer.this);
                }
            }
        });
    }

    /** The video to play, not started yet; a player that was playing another video gives it up. */
    public void setUp(String url, String title) {
        if (!TextUtils.equals(mUrl, url)) {
            release();
            mCurrentState = CURRENT_STATE_NORMAL;
        }
        mUrl = url;
        mTitle = title;
    }

    /** The same as setUp, for a list that reuses its players; there is no cache here. */
    public void setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        setUp(url, title);
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /** Whether to start again at the end; there is no end of media here. */
    public void setLooping(boolean looping) {
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        mCurrentState = CURRENT_STATE_PREPAREING;
        pauseBeforePrepared = false;
        GSYVideoManager.instance().prepare(this);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onPrepared();
            }
        });
    }

    private void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        if (TextUtils.isEmpty(mUrl)) {
            mCurrentState = CURRENT_STATE_ERROR;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
            }
            return;
        }
        mCurrentState = pauseBeforePrepared ? CURRENT_STATE_PAUSE : CURRENT_STATE_PLAYING;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    /** The media went to another player or was released: back to the start state. */
    public void onCompletion() {
        mCurrentState = CURRENT_STATE_NORMAL;
        fullscreen = false;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onComplete(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            pauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            pauseBeforePrepared = false;
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_PLAYING;
        }
    }

    public void release() {
        GSYVideoManager.instance().releaseMediaPlayer(this);
    }

    /** The player on screen: full screen is this same view here. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** The full-screen button; no controls are drawn here. */
    public View getFullscreenButton() {
        return null;
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (!fullscreen) {
            fullscreen = true;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
            }
        }
        return this;
    }

    /** Leaves full screen; false when not in it. */
    public boolean backFromFull() {
        if (!fullscreen) {
            return false;
        }
        fullscreen = false;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
        return true;
    }

    /** Turning to landscape enters full screen, turning back to portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            backFromFull();
        }
    }
}
