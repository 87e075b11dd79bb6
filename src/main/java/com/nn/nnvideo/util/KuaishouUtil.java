/*
 * Connects the app to the Kwai open SDKs for two flows: requesting an authorization code from the
 * Kwai apps, and handing a local video to them for publishing. The auth flow keeps the calling
 * activity in a static field, which the shared loginListener reads and then clears.
 * getKuaiShouGrant must therefore run before a callback can reach anyone. The share flow builds a
 * new API object on each call and keeps no state.
 */
package com.nn.nnvideo.util;

import android.app.Activity;

import com.example.test.andlang.util.ToastUtil;
import com.kwai.auth.ILoginListener;
import com.kwai.auth.KwaiAuthAPI;
import com.kwai.auth.common.InternalResponse;
import com.kwai.auth.login.kwailogin.KwaiAuthRequest;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.postshare.PostShareMediaInfo;
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish;
import com.kwai.opensdk.sdk.openapi.KwaiOpenAPI;
import com.nn.nnvideo.MyApp;
import com.nn.nnvideo.ui.setting.GrantAuthorizationActivity;

import java.util.ArrayList;

public class KuaishouUtil {
    /**
     * The shared listener reads this static field, so only the most recent caller gets the
     * callbacks. The first callback clears it, so a second request's callback finds none.
     */
    private static Activity activity;
    static final ILoginListener loginListener = new ILoginListener() {
        @Override
        public void onSuccess(InternalResponse internalResponse) {
            // The caller must be a GrantAuthorizationActivity, because the returned code is handed
            // straight to it through a cast.
            if (activity != null) {
                ((GrantAuthorizationActivity)activity).setKuaishouCode(internalResponse.getCode());
            }
            activity = null;
        }

        @Override
        public void onFailed(String sessionR, int errorCode, String subErrorCode) {
            if (activity != null) {
                ToastUtil.show(activity,"code error is "+ errorCode + " and msg is "+ subErrorCode);
            }
            activity = null;
        }

        @Override
        public void onCancel() {
            if (activity != null) {
                ToastUtil.show(activity,"login is canceled");
            }
            activity = null;
        }
    };

    public static void getKuaiShouGrant(Activity activity){
        KuaishouUtil.activity = activity;
        // The auth API is initialised with the application context on every request, before
        // getInstance() is used below.
        KwaiAuthAPI.init(MyApp.getContext());

        // Asks for code mode with state "kuaishou", and lists both the standard and lite apps so
        // either installed one can answer.
        final KwaiAuthRequest request = new KwaiAuthRequest.Builder()
                .setState("kuaishou")
                .setAuthMode("code") //设置code授权模式
                .setLoginType(1) //设置登陆方式
                .setPlatformArray(new String[]{"kwai_app", "nebula_app"})//设置平台，普通快手和极速版
                .build();
        KwaiAuthAPI.getInstance().sendRequest(activity, request, loginListener);
    }

    public static void ifAppSupportShare(Activity activity,String url){
        if(BBCUtil.isEmpty(url)){
            return;
        }
        KwaiOpenAPI kwaiApiForThirdParty = new KwaiOpenAPI(activity);
        // If the Kwai app is missing or too old, the user is sent to the app market. The launch
        // uses the new-task and clear-task flags and no default loading view.
        OpenSdkConfig openSdkConfig = new OpenSdkConfig.Builder().setGoToMargetAppNotInstall(true)
                .setGoToMargetAppVersionNotSupport(true).setSetNewTaskFlag(true).setSetClearTaskFlag(true)
                .setShowDefaultLoading(false).build();
        kwaiApiForThirdParty.setOpenSdkConfig(openSdkConfig);
        publishSingleVideo(kwaiApiForThirdParty, url, activity);
    }

    private static void publishSingleVideo(KwaiOpenAPI kwaiOpenAPI, String videoPath, Activity activity) {
        SingleVideoPublish.Req req = new SingleVideoPublish.Req();
        // The session id comes from the same API object that later sends the request. The media
        // list holds exactly one path.
        req.sessionId = kwaiOpenAPI.getOpenAPISessionId();
        req.transaction = "SingleVideoPublish";
        req.setPlatformArray(new String[]{"kwai_app", "nebula_app"});

        req.mediaInfo = new PostShareMediaInfo();
        ArrayList<String> mList=new ArrayList<>();
        mList.add(videoPath);
        req.mediaInfo.mMultiMediaAssets=mList;

        kwaiOpenAPI.sendReq(req,activity);
    }
}
