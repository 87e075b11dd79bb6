// Stand-in for the video view library com.lhp.videocore, which no registry here serves. It decodes
// nothing: it keeps the address and play state it is given and answers start the way a player does,
// with "rendering started" (info 3), or an error when there is no address. With no media there is
// no size, no end and no sound, so the size, completion, looping and volume calls change nothing.
package com.lhp.videocore;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

public class VideoView extends FrameLayout {
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    public static final int ERROR_NO_SOURCE = -1;

    private String urlPath;
    private boolean playing;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Codec settings of the real library; nothing to set up here. */
    public void initVideo(boolean hardware, int cache, boolean live) {
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setListener(PLOnVideoSizeChangedListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setLooping(boolean looping) {
    }

    public void setMediaController(View controller) {
    }

    public void start() {
        if (TextUtils.isEmpty(urlPath)) {
            post(() -> {
                if (onErrorListener != null) {
                    onErrorListener.onError(ERROR_NO_SOURCE);
                }
            });
            return;
        }
        playing = true;
        post(() -> {
            if (playing && onInfoListener != null) {
                onInfoListener.onInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setVolume(float left, float right) {
    }
}
