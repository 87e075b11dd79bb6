/*
 * Base for single-video screens that wires a subclass's player into orientation handling,
 * fullscreen and the player callbacks. A subclass supplies the player, its option builder and its
 * rotation preference, then calls initVideoBuilderMode. That call creates orientationUtils and
 * builds the options with this activity as the callback. onPrepared enables rotation and sets
 * isPlay, which later gates configuration changes and the release in onDestroy; isPause follows
 * onPause and onResume. Taps on the blank area toggle pause and resume and keep iv_start_video in
 * step.
 */
package com.nn.nnvideo.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.example.test.andlang.util.LogUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.SampleCoerVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public abstract class BaseVideoActivity<K extends BaseLangPresenter, T extends GSYBaseVideoPlayer> extends BaseLangActivity<K> implements VideoAllCallBack {
    @BindView(R.id.iv_start_video)
    ImageView iv_start_video;

    /**
     * Set by the first onPrepared and never cleared in this class; onDestroy releases the player
     * only when it is true.
     */
    protected boolean isPlay;
    /**
     * True between onPause and onResume. Rotation is passed to the player only while it is false.
     */
    protected boolean isPause;
    /**
     * Null until initVideo runs; onPrepared throws if it is still null.
     */
    protected OrientationUtils orientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**********************************************************************************/
    /************************************抽象方法**************************************/
    public abstract T getGSYVideoPlayer();

    /**
     * initVideoBuilderMode adds this activity as the callback and builds these options onto the
     * player.
     */
    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /**
     * Called after showFull when the player's fullscreen button is tapped.
     */
    public abstract void clickForFullScreen();

    /**
     * Read in onPrepared. Rotation follows the device only if this returns true and
     * isAutoFullWithSize returns false.
     */
    public abstract boolean getDetailOrientationRotateAuto();

    /**********************************************************************************/
    /**********************************默认实现方法*************************************/

    /**
     * 开始播放视频
     */
    public void playVideo() {
        // The wait dialog is dismissed in onPrepared or onPlayError.
        showWaitDialog();
        if (iv_start_video != null) {
            iv_start_video.setVisibility(View.GONE);
        }

        if (getGSYVideoPlayer() != null) {
            getGSYVideoPlayer().startPlayLogic();
        }
    }

    /**
     * 视频播放初始化，创建旋转控制器orientationUtils
     */
    public void initVideo() {
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());

        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // The fullscreen tap first rotates and enters window fullscreen, and only then notifies
        // the subclass.
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFull();
                    clickForFullScreen();
                }
            });
        }
    }

    /**
     * 子类active设置初始化参数之后需要调用该方法，视频播放初始化
     */
    public void initVideoBuilderMode() {
        // Without a player nothing is set up, so orientationUtils stays null and a later
        // onPrepared would throw.
        if (getGSYVideoPlayer() == null) {
            return;
        }
        initVideo();
        //设置各项属性后build生效，其中调用了播放器url的设置
        getGSYVideoOptionBuilder()
                .setVideoAllCallBack(this)
                .build(getGSYVideoPlayer());
    }

    /**
     * Default false; returning true keeps rotation disabled after onPrepared.
     */
    public boolean isAutoFullWithSize() {
        return false;
    }

    public boolean hideActionBarWhenFull() {
        return true;
    }

    public boolean hideStatusBarWhenFull() {
        return true;
    }

    public void showFull() {
        // Rotates through resolveByClick unless getIsLand already reports 1. It then opens window
        // fullscreen using the action bar and status bar flags from the two hooks.
        if (orientationUtils.getIsLand() != 1) {
            //直接横屏
            orientationUtils.resolveByClick();
        }

        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        getGSYVideoPlayer().startWindowFullscreen(this, hideActionBarWhenFull(), hideStatusBarWhenFull());
    }

    @Override
    public void onBackPressed() {
        // Returns to portrait first. If the player was in window fullscreen, leaving it consumes
        // the back press; otherwise the activity handles back normally.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        LogUtil.e("0.0", "video onPause");
        super.onPause();
        // getGSYVideoPlayer must not be null here or in onResume and onDestroy, since they call it
        // unchecked. isPause is set only after the player has paused.
        getGSYVideoPlayer().getCurrentPlayer().onVideoPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        LogUtil.e("0.0", "video onResume");
        super.onResume();
        getGSYVideoPlayer().getCurrentPlayer().onVideoResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        LogUtil.e("0.0", "video onDestroy");
        super.onDestroy();
        // Releases the player only if playback was ever prepared. The orientation listener is
        // released whenever the helper exists.
        if (isPlay) {
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // The new configuration reaches the player only after preparation and while not
            // paused.
            getGSYVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils, hideActionBarWhenFull(), hideStatusBarWhenFull());
        }
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {
        LogUtil.e("0.0", "video onStartPrepared");
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        LogUtil.e("0.0", "video onPrepared");
        dismissWaitDialog();
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        //开始播放了才能旋转和全屏
        orientationUtils.setEnable(getDetailOrientationRotateAuto() && !isAutoFullWithSize());
        // Marks that playback has started, so onDestroy releases the player and rotation reaches
        // it.
        isPlay = true;
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        LogUtil.e("0.0", "video onClickStartIcon");
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        LogUtil.e("0.0", "video onClickStartError");
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        //显示开始播放图标
        LogUtil.e("0.0", "video onClickStop");
        if (iv_start_video != null) {
            iv_start_video.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        LogUtil.e("0.0", "video onClickStopFullscreen");
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        //隐藏开始播放图标
        LogUtil.e("0.0", "video onClickResume");
        if (iv_start_video != null) {
            iv_start_video.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        LogUtil.e("0.0", "video onClickResumeFullscreen");
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        LogUtil.e("0.0", "video onAutoComplete");
    }

    @Override
    public void onComplete(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        // Leaving fullscreen from the player returns the screen to portrait through the same
        // helper used on back press.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        LogUtil.e("0.0", "video onTouchScreenSeekVolume");
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        LogUtil.e("0.0", "video onTouchScreenSeekPosition");
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        LogUtil.e("0.0", "video onTouchScreenSeekLight");
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        LogUtil.e("0.0", "video onPlayError");
        dismissWaitDialog();
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        //隐藏开始播放图标
        LogUtil.e("0.0", "video onClickStartThumb");
        if (iv_start_video != null) {
            iv_start_video.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        LogUtil.e("0.0", "video onClickBlank");

        if (getGSYVideoPlayer() == null) {
            return;
        }
        // The cast assumes the subclass's player type is SampleCoerVideo.
        SampleCoerVideo gsyVideoPlayer = (SampleCoerVideo) getGSYVideoPlayer();
        if (gsyVideoPlayer == null) {
            return;
        }
        // When the player's ifMovePostion flag is set, this tap only clears the flag and leaves
        // playback unchanged.
        if (gsyVideoPlayer.ifMovePostion) {
            gsyVideoPlayer.ifMovePostion = false;
            return;
        }

        // Toggles by the manager's playing state. For example, a tap while playing pauses and
        // shows iv_start_video, and the next tap resumes and hides it.
        if (getGSYVideoPlayer().getGSYVideoManager().isPlaying()) {
            getGSYVideoPlayer().getGSYVideoManager().pause();
            //显示开始播放图标
            if (iv_start_video != null) {
                iv_start_video.setVisibility(View.VISIBLE);
            }
        } else {
            getGSYVideoPlayer().getGSYVideoManager().start();
            //隐藏开始播放图标
            if (iv_start_video != null) {
                iv_start_video.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        LogUtil.e("0.0", "video onClickBlankFullscreen");
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
    }
}
