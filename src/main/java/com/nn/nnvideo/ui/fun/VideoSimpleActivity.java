/*
 * Plays the URL from the "videoUrl" extra in a VideoView with media controls, and restarts it when
 * it ends. The activity has no presenter and no data to observe.
 */
package com.nn.nnvideo.ui.fun;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.nn.nnvideo.R;
import com.nn.nnvideo.base.BaseActivity;

import java.util.Observable;

/**
 * Plays a material video (extra "videoUrl") full screen, looping.
 */
public class VideoSimpleActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_simple;
    }

    @Override
    public void initView() {
        VideoView videoView = findViewById(R.id.video_simple);
        videoView.setMediaController(new MediaController(this));
        // Looping is set on the MediaPlayer in the prepared callback, because that player is only
        // handed over there.
        videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
        // start can be called before preparation finishes, because the VideoView begins playback
        // once it is ready.
        videoView.start();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void update(Observable o, Object arg) {
    }
}
