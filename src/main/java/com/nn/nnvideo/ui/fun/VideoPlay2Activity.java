/*
 * Plays one video whose address comes from the "videoUrl" intent extra, in a VideoView with a
 * ShortMediaController attached. initData reads the extra and calls playVideo, which registers
 * size, completion, info and error listeners and then sets the path, turns on looping and starts
 * playback. The listeners share the videoUrl field and the two bound views. update ignores every
 * presenter notification.
 */
package com.nn.nnvideo.ui.fun;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.VideoUtils;
import com.lhp.videocore.OnCompletionListener;
import com.lhp.videocore.OnErrorListener;
import com.lhp.videocore.OnInfoListener;
import com.lhp.videocore.VideoView;
import com.nn.nnvideo.R;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.model.VideoModel;
import com.nn.nnvideo.presenter.VideoPresenter;
import com.nn.nnvideo.widget.video.ShortMediaController;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.util.Observable;

@Deprecated
public class VideoPlay2Activity extends BaseActivity<VideoPresenter> {
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.media_controller)
    ShortMediaController mMediaController;
    private String videoUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play2;
    }

    @Override
    public void initView() {
        initTitleBar(true, getResources().getString(R.string.app_name));
        videoView.initVideo(false, 0, false);
    }

    @Override
    public void initPresenter() {
        presenter = new VideoPresenter(this, VideoModel.class);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A null intent leaves videoUrl null, and playVideo still runs, passing that null to
        // VideoUtils.getRealPlayUrl.
        if (intent != null) {
            videoUrl = intent.getStringExtra("videoUrl");
        }
        playVideo();
    }

    @Override
    public void update(Observable o, Object arg) {

    }

    private void playVideo() {
        LogUtil.e("0.0", "当前播放的视频链接：" + videoUrl);
        videoView.setDisplayAspectRatio(0);
        videoView.setListener(new PLOnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int i, int i1) {
                LogUtil.e("0.0", "视频尺寸：" + i + "," + i1);
            }
        });
        // On completion the URL is resolved again, the controller is reattached and playback
        // restarts. The null check covers callbacks that arrive after unbinding has set videoView
        // to null.
        videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (videoView != null) {
                    videoView.setUrlPath(VideoUtils.getRealPlayUrl(videoUrl, false));
                    videoView.setMediaController(mMediaController);
                    videoView.start();
                }
            }
        });
        videoView.setOnInfoListener(new OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Only info code 3 shows the controller with a transparent background. Exceptions
                // from the controller are swallowed, so this callback never throws back into the
                // player.
                if (what == 3) {
                    LogUtil.e("0.0", "setOnInfoListener状态码====开始播放");
                    try {
                        mMediaController.setVisibility(View.VISIBLE);
                        mMediaController.setBackgroundRes(R.color.transparent);
                    } catch (Exception e) {
                    }
                }

                // This check runs for every info event, whatever its code: if the activity is
                // already finishing, the player is muted and paused so sound does not carry on
                // during teardown.
                if (isFinishing()) {
                    try {
                        if (videoView != null) {
                            LogUtil.e("lang", "mOnInfoListenermOnInfoListenermOnInfoListener:isFinishing");
                            videoView.setVolume(0, 0);
                            videoView.pause();
                        }
                    } catch (Exception e) {
                        LogUtil.e("lang", e.toString());
                    }
                }
            }
        });
        videoView.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(int code) {
                LogUtil.i("0.0", "短视频error code====" + code);
                // Errors are only logged here, and false is handed back to the VideoView.
                return false;
            }
        });
        // Every listener is registered before start, so events from the very start of playback
        // already reach them.
        videoView.setUrlPath(VideoUtils.getRealPlayUrl(videoUrl, false));
        videoView.setLooping(true);
        videoView.setMediaController(mMediaController);
        videoView.start();
    }
}
