package com.pelvovik.demo.live;

import android.content.Context;
import android.util.Log;

import com.alivc.live.pusher.AlivcImageFormat;
import com.alivc.live.pusher.AlivcLiveBase;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushInstance;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStatsInfo;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.AlivcSoundFormat;
import com.alvaza.recorder.api.IRecorderEncodeDataCallBack;
import com.alvaza.recorder.api.RecorderCore;

import java.nio.ByteBuffer;

/**
 * Bridges RecorderCore's encoded output to an AlivcLivePusher. The expected order is constructor,
 * init(ratio), start(url), startPush(), stopPush(), then destroy().
 */
public class LivePushHandler {

    private static final String TAG = "PushHandler";
    private AlivcLivePusher mAlivcLivePusher = null;

    private Context mContext;
    private String  mPushUrl;

    public LivePushHandler(Context context) {
        mContext = context;
        AlivcLiveBase.setConsoleEnabled(false);
        AlivcLivePushInstance.loadInstance(context);
        // A failed licence check is only logged here; it does not stop the rest of the setup.
        AlivcLiveBase.setListener((code, message) -> Log.e(TAG, "onLicenceCheck: " + code + ", " + message));
        AlivcLiveBase.registerSDK();
    }

    public void init(float ratio) {
        Log.e(TAG, "init: " + this);
        // Repeat calls do nothing, so a later call with a different ratio keeps the first
        // resolution. Only destroy() clears the pusher so that init builds a new one.
        if (mAlivcLivePusher != null) return;
        mAlivcLivePusher = new AlivcLivePusher();
        AlivcLivePushConfig config = new AlivcLivePushConfig();
        // The main stream is supplied by this class rather than captured by the pusher: RGBA video
        // and 16-bit audio, fed from the callbacks in start().
        config.setExternMainStream(true, AlivcImageFormat.IMAGE_FORMAT_RGBA, AlivcSoundFormat.SOUND_FORMAT_S16);

        AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_SELFDEFINE;
        // Width is fixed at 720 and the height is 720 / ratio, cut down to an int, so ratio is
        // width over height. For example, ratio 0.5625 (9:16) gives 720x1280 and ratio 1 gives
        // 720x720.
        resolution.setSelfDefineResolution(720, (int)(720/ratio));
        config.setResolution(resolution);

        //设置错误监听
        mAlivcLivePusher.setLivePushErrorListener(new AlivcLivePushErrorListener() {
            @Override
            public void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error) {
                Log.e(TAG, "onSystemError: " + pusher + " " + error);
            }

            @Override
            public void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error) {
                Log.e(TAG, "onSDKError: " + pusher + " " + error);
            }
        });
        //设置网络监听
        mAlivcLivePusher.setLivePushNetworkListener(new AlivcLivePushNetworkListener() {
            @Override
            public void onNetworkPoor(AlivcLivePusher pusher) {
                Log.e(TAG, "onNetworkPoor: " + pusher);
            }

            @Override
            public void onNetworkRecovery(AlivcLivePusher pusher) {
                Log.e(TAG, "onNetworkRecovery: " + pusher);
            }

            @Override
            public void onReconnectStart(AlivcLivePusher pusher) {
                Log.e(TAG, "onReconnectStart: " + pusher);
            }

            @Override
            public void onConnectionLost(AlivcLivePusher pusher) {
                Log.e(TAG, "onConnectionLost: " + pusher);
            }

            @Override
            public void onReconnectFail(AlivcLivePusher pusher) {
                Log.e(TAG, "onReconnectFail: " + pusher);
            }

            @Override
            public void onReconnectSucceed(AlivcLivePusher pusher) {
                Log.e(TAG, "onReconnectSucceed: " + pusher);
            }

            @Override
            public void onSendDataTimeout(AlivcLivePusher pusher) {
                Log.e(TAG, "onSendDataTimeout: " + pusher);
            }

            @Override
            public void onConnectFail(AlivcLivePusher pusher) {
                Log.e(TAG, "onConnectFail: " + pusher);
            }

            @Override
            public String onPushURLAuthenticationOverdue(AlivcLivePusher pusher) {
                Log.e(TAG, "onPushURLAuthenticationOverdue: " + pusher);
                // Returning null hands back no replacement push URL.
                return null;
            }

            @Override
            public void onSendMessage(AlivcLivePusher pusher) {
                Log.e(TAG, "onSendMessage: " + pusher);
            }

            @Override
            public void onPacketsLost(AlivcLivePusher pusher) {
                Log.e(TAG, "onPacketsLost: " + pusher);
            }
        });
        //设置直播状态监听
        mAlivcLivePusher.setLivePushInfoListener(new AlivcLivePushInfoListener() {

            @Override
            public void onPreviewStarted(AlivcLivePusher pusher) {
                Log.e(TAG, "onPreviewStarted: " + pusher);
            }

            @Override
            public void onPreviewStoped(AlivcLivePusher pusher) {
                Log.e(TAG, "onPreviewStoped: " + pusher);
            }

            @Override
            public void onPushStarted(AlivcLivePusher pusher) {
                Log.e(TAG, "onPushStarted: " + pusher);
            }

            @Override
            public void onFirstAVFramePushed(AlivcLivePusher pusher) {
                Log.e(TAG, "onFirstAVFramePushed: " + pusher);
            }

            @Override
            public void onPushPauesed(AlivcLivePusher pusher) {
                Log.e(TAG, "onPushPauesed: " + pusher);
            }

            @Override
            public void onPushResumed(AlivcLivePusher pusher) {
                Log.e(TAG, "onPushResumed: " + pusher);
            }

            @Override
            public void onPushStoped(AlivcLivePusher pusher) {
                Log.e(TAG, "onPushStoped: " + pusher);
            }

            @Override
            public void onPushRestarted(AlivcLivePusher pusher) {
                Log.e(TAG, "onPushRestarted: " + pusher);
            }

            @Override
            public void onFirstFramePreviewed(AlivcLivePusher pusher) {
                Log.e(TAG, "onFirstFramePreviewed: " + pusher);
            }

            @Override
            public void onDropFrame(AlivcLivePusher pusher, int countBefore, int countAfter) {
                Log.e(TAG, "onDropFrame: " + pusher);
            }

            @Override
            public void onAdjustBitRate(AlivcLivePusher pusher, int currentBitrate, int targetBitrate) {
                Log.e(TAG, "onAdjustBitRate: " + pusher);
            }

            @Override
            public void onAdjustFps(AlivcLivePusher pusher, int currentFPS, int targetFPS) {
                Log.e(TAG, "onAdjustFps: " + pusher);
            }

            @Override
            public void onPushStatistics(AlivcLivePusher pusher, AlivcLivePushStatsInfo statsInfo) {
                Log.e(TAG, "onPushStatistics: " + pusher);
            }

            @Override
            public void onSetLiveMixTranscodingConfig(AlivcLivePusher pusher, boolean result, String info) {
                Log.e(TAG, "onSetLiveMixTranscodingConfig: " + pusher);
            }
        });

        //初始化视频参数
        mAlivcLivePusher.init(mContext, config);
    }

    /**
     * This only saves the URL and starts the data source. startPush() reads mPushUrl, so this must
     * be called first.
     */
    public void start(String pushUrl) {
        mPushUrl = pushUrl;
        // Peek recording starts delivering data right away. Resetting the flag here drops every
        // frame and sample until startPush() runs.
        bStarted = false;
        RecorderCore.startPeekRecord(new IRecorderEncodeDataCallBack() {
            @Override
            public void onGetVideoEncodeData(long ptr, int size, int width, int height,
                                             int stride, long pts) {
                // Only the pointer overloads forward data. The ByteBuffer overloads below leave it
                // unused.
                if (bStarted)
                    mAlivcLivePusher.inputStreamVideoPtr(ptr, size, width, height, stride, pts, 180);
            }

            @Override
            public void onGetAudioEncodeData(long ptr, int size,
                                             int sampleRate, int channels, long pts) {
                if (bStarted)
                    mAlivcLivePusher.inputStreamAudioPtr(ptr, size, sampleRate, channels, pts);
            }

            @Override
            public void onGetVideoEncodeData(ByteBuffer byteBuffer, int size, int width, int height, int stride, long pts) {

            }

            @Override
            public void onGetAudioEncodeData(ByteBuffer byteBuffer, int size, int sampleRate, int channels, long pts) {

            }

            @Override
            public int flag() {
                return 1;
            }
        });
    }

    private volatile boolean bStarted = false;
    public void startPush() {
        if (mAlivcLivePusher != null)
            mAlivcLivePusher.startPush(mPushUrl);
        // The flag is raised after startPush so that the callbacks begin forwarding only once the
        // push has been requested.
        bStarted = true;
    }
    public void stopPush() {
        if (mAlivcLivePusher != null)
            mAlivcLivePusher.stopPush();
        // Clearing the flag stops forwarding, but peek recording keeps running and its output is
        // discarded.
        bStarted = false;
    }
    public void destroy() {
        if (mAlivcLivePusher != null) {
            mAlivcLivePusher.destroy();
            // Nulling the pusher lets init() create a new one and makes startPush()/stopPush()
            // skip the pusher call.
            mAlivcLivePusher = null;
        }
    }
}
