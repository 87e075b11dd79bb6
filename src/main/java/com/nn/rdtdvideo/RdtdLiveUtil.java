/*
 * Prepares the video SDKs and opens the live room screen through an implicit Intent. Each
 * jumpYjcpLive overload fills in a default and calls the next, ending in the four-argument
 * version. That version runs initConfig first, which pushes UI, export and camera settings into
 * the SDK services, and only then checks the app key and starts the activity. The UI and export
 * builders share the static ConfigData, which initUiConfig creates on first use, so it must run
 * before initExportConfig.
 */
package com.nn.rdtdvideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.BaseLangUtil;
import com.pelvovik.api.SdkEntry;
import com.pelvovik.api.SdkService;
import com.pelvovik.manager.ExportConfiguration;
import com.pelvovik.manager.UIConfiguration;
import com.nn.rdtdvideo.util.ConfigData;
import com.alvaza.models.Watermark;
import com.dalrivio.camera.api.manager.CameraConfiguration;
import com.dalrivio.camera.api.manager.NetWorkConfiguration;

import java.io.File;

/**
 * 直播间进入
 *
 */

public class RdtdLiveUtil {

    /**
     * Created on the first call to initUiConfig and reused after that, so changes to its fields
     * carry over to later launches in the same process.
     */
    private static ConfigData mConfigData;

    /**
     * 进入直播间页面
     * @param context
     */
    public static void jumpYjcpLive(Activity context){
        // An empty id gives the same Intent as a null one, because the id extra is added only when
        // the id is non-empty.
        jumpYjcpLive(context, "");
    }

    /**
     * 进入直播间页面
     * @param context
     * @param id 为空时不传入
     */
    public static void jumpYjcpLive(Activity context, String id){
        // Defaults the current selection to position 0.
        jumpYjcpLive(context, id, 0);
    }

    /**
     * 进入直播间页面
     * @param context
     * @param id 为空时不传入
     * @param selectPosition 选中位置
     */
    public static void jumpYjcpLive(Activity context, String id, int selectPosition){
        // Defaults the previous selection to 0, so a plain launch sends 0 for both positions.
        jumpYjcpLive(context, id, selectPosition, 0);
    }

    /**
     * 进入直播间页面
     * @param context
     * @param id 为空时不传入
     * @param selectPosition 选中位置
     * @param selectPrePosition 之前的选中位置
     */
    public static void jumpYjcpLive(Activity context, String id, int selectPosition,
                                    int selectPrePosition){
        // Configuration runs before the key check, so the SDK services are configured even when
        // the launch is then abandoned.
        initConfig(context);
        // With an invalid key the method returns with no activity started and no result to wait
        // for.
        if (SdkEntry.appKeyIsInvalid(context)){
            return;
        }
        Intent intent = new Intent();
        intent.setAction("nn.ui.live.NNLiveRoomActivity");
        // The id extra is left out entirely when empty, so the receiving screen sees no "id" key
        // rather than an empty string.
        if(!BaseLangUtil.isEmpty(id)){
            intent.putExtra("id", id);
        }
        intent.putExtra("selectPosition", selectPosition);
        intent.putExtra("selectPrePosition", selectPrePosition);
        // The screen is started for a result with request code 0, so the calling activity gets the
        // reply in onActivityResult under that code.
        ActivityUtil.getInstance().startResult(context, intent, 0);
        // Must follow the start call to replace the default window animation with the fade-in and
        // fade-out pair.
        context.overridePendingTransition(com.pelvovik.R.anim.alpha_in, com.pelvovik.R.anim.alpha_out);
    }

    private static void initConfig(Activity context){
        // The service can be null here, and the builds below still run in that case.
        SdkService service = SdkEntry.getSdkService();

        UIConfiguration uiConfiguration = initUiConfig(context);
        // Must come after initUiConfig, because initExportConfig reads mConfigData, which
        // initUiConfig creates.
        ExportConfiguration exportConfiguration = initExportConfig(context);

        // With no service, the UI and export settings are built and then dropped, but the camera
        // setup below still runs.
        if (service != null) {
            service.initConfiguration(exportConfiguration, uiConfiguration);
        }

        // The camera always gets UI type 0 on this path.
        initCameraConfig(0);
    }


    /**
     * 相关UI配置
     */
    private static UIConfiguration initUiConfig(Activity context) {
        // Lazy creation; initExportConfig relies on this having run first.
        if(mConfigData == null){
            mConfigData = new ConfigData();
        }
        UIConfiguration.Builder mUIBuilder = new UIConfiguration.Builder()
                .useCustomAlbum(mConfigData.useCustomAlbum)
                //宽高比设置
                .setVideoProportion(mConfigData.videoProportionType)
                //设置允许选择相册媒体数量，达到此数量不允许再选择
                .setMediaCountLimit(mConfigData.albumMediaCountLimit)
                //设置允许相册内拍摄功能
                .enableAlbumCamera(mConfigData.enableAlbumCamera)
                // 设置音效素材地址
                .setSoundUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL)
                // 设置资源分类地址
                .setResourceTypeUrl(ConfigData.TYPE_URL)
                .setUploadContent(ConfigData.UPLOAD_CONTENT)
                .setUploadType(ConfigData.UPLOAD_TYPE)
                .setBackupUrl(ConfigData.BACKUP_URL)
                .setStickerVer(146)
                .setSubVer(146)
                .setEditModel(0)
                .setMode(0)
                .setFormatType(0)
                //设置相册最少需要选择的媒体数量
                .setMediaLimitMin(0)
        ;
        // When enabled, one customApi address is used for titling, fonts, effects, filters,
        // backgrounds, stickers, transitions and cloud music, and the sound and resource-type
        // addresses are set again to the ConfigData values.
        if(mConfigData.enableNewApi) {
            final String url = mConfigData.customApi;
            mUIBuilder
                    //设置字幕样式链接
                    .setTitlingUrl(url)
                    //设置字体操作请求的链接
                    .setFontUrl(url)
                    //设置特效请求地址
                    .setSpecialEffectsUrl(url)
                    //设置滤镜请求的链接
                    .setFilterUrl(url)
                    //设置背景的链接
                    .setBackground(url)
                    //动效贴纸的链接
                    .setEffectUrl(url)
                    //设置转场库的链接
                    .setTransitionUrl(url)
                    //云音乐地址
                    .setCloudMusicUrl(url)
                    .setNewCloudMusicUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL,
                            "Jason Shaw", "audionautix.com",
                            "https://audionautix.com",
                            context.getResources().getString(R.string.yunmusic_sign),
                            "http://d.56show.com/accredit/accredit.jpg")
                    .setSoundUrl(ConfigData.TYPE_URL, ConfigData.SOUND_URL)
                    // 默认选中的标签，从0开始
                    .setInitSelect(0)
                    .setResourceTypeUrl(ConfigData.TYPE_URL);
        }
        // The builder's get() produces the finished UIConfiguration that initConfig passes to the
        // service.
        return mUIBuilder.get();
    }

    /**
     * 导出配置，包括导出路径，视频尺寸，视频导出码率等基础设置
     */
    private static ExportConfiguration initExportConfig(Activity context) {
        // Exports go to the ve folder under DCIM on the primary external storage, as an absolute
        // path.
        File file = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/ve");
        return new ExportConfiguration.Builder()
                // 导出生成的文件存放路径
                .setSavePath(file.getAbsolutePath())
                // 是否保存到相册
                .saveToAlbum(true)
                // 相对相册的保存路径
                .setRelativePath(context.getResources().getString(R.string.app_name), Environment.DIRECTORY_DCIM + "/ve")
                // 视频导出最小边
                .setVideoMinSide(1440)
                // 设置视频码率
                .setVideoBitRate(8)
                // 设置帧率
                .setVideoFrameRate(30)
                // 导出时是否显示视频尺寸选择
                .useExportVideoSizeDialog(true)
                // 是否使用自定义导出引导
                .useCustomExportGuide(false)
                .setVideoDuration(mConfigData.exportVideoDuration)
                .setImportVideoDuration(0)
                // 设置片尾的视频路径
                .setTrailerPath(mConfigData.videoTrailerPath)
                // 设置片尾的展示时长
                .setTrailerDuration(2)
                .setWatermarkGravity(mConfigData.mWatermarkGravity)
                .setAdj(5, 5)
                .setWatermarkShowMode(Watermark.MODE_DEFAULT)
                // 是否启用文字水印
                .enableTextWatermark(mConfigData.enableTextWatermark)
                .setTextWatermarkContent("watermark")
                // 字体大小
                .setTextWatermarkSize(10)
                // 字体颜色
                .setTextWatermarkColor(Color.WHITE)
                // 设置阴影
                .setTextWatermarkShadowColor(Color.BLACK)
                .get();
    }

    /**
     * 录像界面的基础控制设置
     */
    private static void initCameraConfig(int uiType) {

        // Builds the recording-screen settings, with MV capture hidden, photo and recording shown,
        // album and beauty enabled, and MV length bounded from 3 to 15.
        CameraConfiguration config = new CameraConfiguration.Builder()
                .useMultiShoot(false)
                .setCameraUIType(uiType) // 录制页面
                .setSingleCameraSaveToAlbum(true)
                .setAudioMute(false)
                .setDefaultRearCamera(false)
                .enableAlbum(true)
                .hideMV(true)
                .hidePhoto(false)
                .hideRec(false)
                .setCameraMVMinTime(3)
                .setCameraMVMaxTime(15)
                .enableBeauty(true)
                .get();

        // Points the camera SDK's network layer at the resource-type address and the APP_DATA key
        // from ConfigData.
        NetWorkConfiguration.Builder builder = new NetWorkConfiguration.Builder();
        builder.setUrl(ConfigData.TYPE_URL, ConfigData.APP_DATA);
        // The camera SDK has its own service entry, separate from the one configured in
        // initConfig.
        com.dalrivio.camera.api.SdkEntry.getSdkService().initConfiguration(builder.get(), config);

    }

}
