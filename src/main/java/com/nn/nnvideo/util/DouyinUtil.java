/*
 * Wraps the Douyin open SDK for sharing a local video and for asking the user to authorise the
 * app, plus a check for whether a package is installed. createApi initialises the SDK factory with
 * the client key when it has no api yet. ifAppSupportShare and getGrantAuthorizationDy both go
 * through it. shareVideoToDy builds a share request from one file path and from the static
 * goodDetailDesc, which is added as a topic when not empty.
 */
package com.nn.nnvideo.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.util.ArrayList;
import java.util.List;

public class DouyinUtil {
    /**
     * Static and shared by every share, so whatever was set last is sent as the hashtag.
     */
    public static String goodDetailDesc;

    /**
     * If no api is available yet, the factory is initialised with the client key and create is
     * tried again. Null only if it still fails.
     */
    private static DouYinOpenApi createApi(Activity context){
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(context);
        if (douYinOpenApi == null){
            DouYinOpenConfig douYinOpenConfig = new DouYinOpenConfig(Constants.DY_clientKey);
            DouYinOpenApiFactory.init(douYinOpenConfig);
            douYinOpenApi = DouYinOpenApiFactory.create(context);
        }
        return douYinOpenApi;
    }

    /** Returns false when no api can be created (see createApi). */
    public static boolean ifAppSupportShare(Activity context){
        DouYinOpenApi douYinOpenApi = createApi(context);
        if (douYinOpenApi == null){
            return false;
        }
        return douYinOpenApi.isAppSupportMixShare();
    }

    /**
     * An empty path returns before any SDK call. This method calls the factory directly rather
     * than createApi, so the factory must already be initialised, for example by an earlier
     * ifAppSupportShare call.
     */
    public static void shareVideoToDy(Activity context,String filePath){
        ArrayList<String> mItemLists = new ArrayList<>();
        if (BBCUtil.isEmpty(filePath)){
            return;
        }
        mItemLists.add(filePath);

        //尝试初始化DouYinOpenApi
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(context);
        Share.Request request = new Share.Request();
        if (!BBCUtil.isEmpty(goodDetailDesc)){
            ArrayList<String> hashTagLists = new ArrayList<>();
            hashTagLists.add(goodDetailDesc);
            request.mHashTagList = hashTagLists; // 可选，话题信息。添加#号，可增加话题热度
        }
        VideoObject videoObject = new VideoObject();
        videoObject.mVideoPaths = mItemLists; // 必须，多个视频以verticalVideo.get(0)为封面
        MediaContent mediaContent = new MediaContent();
        mediaContent.mMediaObject = videoObject;
        request.mMediaContent = mediaContent; // 分享的视频详情，图片，音乐，通过这个参数传递

        // Auto-publish is requested only when the installed app reports that it supports it.
        if (douYinOpenApi.isAppSupportShareToPublish()) {
            request.shareToPublish = true; // 可选，支持自动发布时，true开启自动发布
        }
        douYinOpenApi.share(request);
    }


    /**
     * Returns without authorising when no api can be created (see createApi). Otherwise it
     * finishes the calling activity right after sending the request.
     */
    public static void getGrantAuthorizationDy(Activity context){
        DouYinOpenApi douYinOpenApi = createApi(context);
        if (douYinOpenApi == null){
            return;
        }
        Authorization.Request request = new Authorization.Request();
        // Requests the user info and video creation scopes together in one comma-separated string.
        request.scope = "user_info,video.create"; // 用户授权时必选权限
        douYinOpenApi.authorize(request);
        context.finish();
    }


    /**
     * Scans every installed package and returns true only on an exact name match. A null or empty
     * name, or an empty package list, gives false.
     */
    public static boolean checkAppInstalled(Context context,String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> info = packageManager.getInstalledPackages(0);
        if (info == null || info.isEmpty()) {
            return false;
        }
        for (int i = 0; i < info.size(); i++) {
            if (pkgName.equals(info.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }
}
