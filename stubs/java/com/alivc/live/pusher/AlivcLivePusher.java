// Stand-in for the Alibaba Cloud live push SDK (com.alivc.live.pusher), which no registry here serves.
// A plain pusher: it keeps its settings and the push URL, counts the frames and bytes the app feeds
// it while pushing, and calls the listeners in the SDK's order (init: preview started; start: push
// started; stop: push stopped; destroy: preview stopped). It opens no connection.
package com.alivc.live.pusher;

import android.content.Context;

public class AlivcLivePusher {
    private AlivcLivePushErrorListener errorListener;
    private AlivcLivePushNetworkListener networkListener;
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushConfig config;
    private String pushUrl;
    private boolean pushing;
    private final AlivcLivePushStatsInfo stats = new AlivcLivePushStatsInfo();

    public void setLivePushErrorListener(AlivcLivePushErrorListener l) {
        errorListener = l;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener l) {
        networkListener = l;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener l) {
        infoListener = l;
    }

    public void init(Context context, AlivcLivePushConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("config is null");
        }
        this.config = config;
        if (infoListener != null) infoListener.onPreviewStarted(this);
    }

    public void startPush(String url) {
        if (config == null) {
            throw new IllegalStateException("startPush before init");
        }
        if (url == null || url.trim().isEmpty()) {
            throw new IllegalArgumentException("push url is empty");
        }
        if (!url.startsWith("rtmp://") && !url.startsWith("artc://")) {
            if (errorListener != null) errorListener.onSDKError(this, new AlivcLivePushError(-1, "invalid push url " + url));
            return;
        }
        pushUrl = url;
        pushing = true;
        if (infoListener != null) infoListener.onPushStarted(this);
    }

    public void stopPush() {
        if (!pushing) {
            return;
        }
        pushing = false;
        if (infoListener != null) infoListener.onPushStoped(this);
    }

    public void destroy() {
        stopPush();
        if (config != null && infoListener != null) infoListener.onPreviewStoped(this);
        config = null;
    }

    public int inputStreamVideoPtr(long ptr, int size, int width, int height, int stride, long pts, int rotation) {
        return feed(true, size);
    }

    public int inputStreamAudioPtr(long ptr, int size, int sampleRate, int channels, long pts) {
        return feed(false, size);
    }

    private int feed(boolean video, int size) {
        if (!pushing) {
            return -1;
        }
        if (video) stats.videoFrames++; else stats.audioFrames++;
        stats.bytes += size;
        return 0;
    }

    @Override
    public String toString() {
        return "AlivcLivePusher{" + (pushUrl == null ? "" : pushUrl) + (pushing ? ", pushing}" : "}");
    }
}
