/*
 * Keeps a static reference to the running application, points both API clients at one host taken
 * from a string resource, and puts SDK setup off until initSDK. initSDK runs only after privacy
 * agreement and marks the app status normal, so later calls do nothing.
 */
package com.nn.nnvideo;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.example.test.andlang.util.MMKVUtil;
import com.nn.nnvideo.util.AppStatusManager;
import com.nn.nnvideo.util.Constants;
import com.nn.nnvideo.util.http.ApiUtil;
import com.nn.rdtdvideo.RdtdVideoApp;

public class MyApp extends RdtdVideoApp {
    public static boolean isPaySuccess;
    public static String nnInviteCode;

    /**
     * Set in onCreate; getContext returns null before that.
     */
    private static MyApp context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        ApiUtil.HOST = getString(R.string.api_host);
        // The library's client gets the same host, so both send requests to one server.
        com.dalrivio.publik.utils.http.ApiUtil.HOST = ApiUtil.HOST;
    }

    public static MyApp getContext() {
        return context;
    }

    /**
     * Sets up the SDKs once per process, and only after the user agreed to the privacy policy.
     */
    public void initSDK() {
        // STATUS_NORMAL serves as a done mark: it is set after setup, so a second call returns
        // here.
        if (!MMKVUtil.getBoolean(Constants.AGREE_PRIVACY, false)
                || AppStatusManager.getInstance().getAppStatus() == AppStatusManager.STATUS_NORMAL) {
            return;
        }
        initRdtdVideo();
        DouYinOpenApiFactory.init(new DouYinOpenConfig(Constants.DY_clientKey));
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
    }
}
