package com.nn.rdtdvideo;

import android.app.Activity;
import android.content.Intent;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.BaseLangUtil;
import com.nn.rdtdvideo.util.ConfigData;
import com.dalrivio.api.manager.UIConfiguration;
import com.dalrivio.pro.api.SdkEntry;

/**
 * Opens the one-click video editor.
 */
public class RdtdVideoUtil {
    /** The editor's action (its activity is the app's, reached through the manifest). */
    public static final String ACTION_QUICK_VIDEO = "nn.ui.fun.QuickVideoActivity";
    public static final String EXTRA_VIDEO_PATH = "videoPath";
    public static final String EXTRA_GOODS_ID = "goodsId";

    /**
     * Points the editing SDK at its resource catalogues, then opens the editor on the video.
     *
     * @param goodsId the good whose material the editor offers; null for none
     */
    public static void jumpYjcpVideo(Activity context, String videoPath, String goodsId) {
        initUiConfig();
        Intent intent = new Intent(ACTION_QUICK_VIDEO);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_VIDEO_PATH, videoPath);
        if (!BaseLangUtil.isEmpty(goodsId)) {
            intent.putExtra(EXTRA_GOODS_ID, goodsId);
        }
        ActivityUtil.getInstance().start(context, intent);
    }

    /**
     * The editing SDK's UI configuration from ConfigData, as RdtdLiveUtil.initConfig does for the live
     * SDK: without it the editor's resource preloads have no address.
     */
    private static void initUiConfig() {
        ConfigData configData = new ConfigData();
        UIConfiguration.Builder builder = new UIConfiguration.Builder()
                .setSoundUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL)
                .setResourceTypeUrl(ConfigData.TYPE_URL);
        if (configData.enableNewApi) {
            String url = configData.customApi;
            builder.setFilterUrl(url)
                    .setEffectUrl(url)
                    .setStickerUrl(url)
                    .setMVUrl(url);
        }
        SdkEntry.getSdkService().initConfiguration(builder.get());
    }
}
