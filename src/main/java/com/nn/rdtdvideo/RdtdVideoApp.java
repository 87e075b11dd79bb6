/*
 * Application subclass that starts the short-video SDKs and answers their export prompts.
 * initRdtdVideo picks a private storage folder, chooses a default output path by Android version,
 * and initializes three SDK entry points with the same key and secret. The callback passed to the
 * last one routes each export by its type to a confirm dialog, a watermark choice dialog or a
 * direct continue at size 1440. getCustomPath returns the private folder that initRdtdVideo
 * records.
 */
package com.nn.rdtdvideo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;

import com.example.test.andlang.andlangutil.BaseLangApplication;
import com.example.test.andlang.util.LogUtil;
import com.nn.rdtdvideo.util.FaceHandler;
import com.dalrivio.api.callback.IExportCallBack;
import com.dalrivio.pro.api.SdkEntry;
import com.dalrivio.publik.utils.SysAlertDialog;

import java.io.File;

/**
 * 初始化短视频SDK
 *
 */

public class RdtdVideoApp extends BaseLangApplication {

    //短视频SDK的app信息
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String APP_SECRET = "YOUR_APP_SECRET";


    /**
     * Name of the private folder, also used for the public DCIM subfolder on older Android
     * versions.
     */
    public static final String SPACE_NAME = "NNVideo";

    /**
     * Stays null until initRdtdVideo runs.
     */
    private String mCustomPath;


    public void initRdtdVideo(){
        SdkEntry.enableDebugLog(false);
        // 使用外部私有路径
        File file = getExternalFilesDirEx(this, SPACE_NAME);
        mCustomPath = file.getAbsolutePath();
        String defaultPath;
        // On Android 10 (API 29) and later, output stays in the app's private folder. Earlier
        // versions write to DCIM/NNVideo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10及以上使用私有空间
            defaultPath = mCustomPath;
        } else {
            // 否则使用DCIM/NNVideo公有空间
            defaultPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "NNVideo")
                    .getAbsolutePath();
        }
        com.sr.uisdk.api.SdkEntry.initilize(this, APP_KEY, APP_SECRET, "", defaultPath,
                Environment.DIRECTORY_DCIM + "/NNVideo", false);

        SdkHandler sdkHandler = new SdkHandler();
        com.pelvovik.api.SdkEntry.enableDebugLog(false);
        // The callbacks come from one SdkHandler instance, so the UI callback and the export
        // callback share its state.
        com.pelvovik.api.SdkEntry.initialize(this, defaultPath, APP_KEY, APP_SECRET, sdkHandler.getCallBack(),
                sdkHandler.getExportCallBack());
        // Unlike the other two entry points, this one gets the private folder whatever the Android
        // version.
        boolean initialize = SdkEntry.initialize(this, mCustomPath, APP_KEY,
                APP_SECRET, new IExportCallBack() {
                    @Override
                    public void onExport(Context context, int type) {  // type：导出的资源类型
                        // Types 1 and 3 ask for confirmation, type 2 asks about the watermark, and
                        // any other type continues at once.
                        if (type == 3 || type == 1) {
                            // The qualifier is required: inside the anonymous class, a bare
                            // onExport refers to the callback's own two-argument method.
                            RdtdVideoApp.this.onExport(context);
                        } else if(type == 2) {
                            onGifExport(context);
                        } else {
                            // Continues with the logo flag true and size 1440, with no dialog
                            // shown.
                            doSizeDialog(context, true);
                        }
                    }
                });

        // The result of initialize is only logged, and setup continues whether it succeeded or
        // not.
        LogUtil.e("0.0", "锐动天地短视频sdk初始化:" + initialize);
        SdkEntry.initVEApi(this);

        // 人脸识别初始化
        FaceHandler.initialize(this);
    }

    /**
     * 获取应用在外部存储上的私有目录；外部存储不可用或目录不存在时，使用内部存储下的同名目录
     *
     * @return 目录
     */
    private File getExternalFilesDirEx(Context context, String type) {
        File file = null;
        // Compares against the literal value of Environment.MEDIA_MOUNTED.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            file = context.getExternalFilesDir(type);
            // A null result, or a path that is not a directory, falls through to internal storage.
            if (file != null && file.isDirectory()) {
                return file;
            }
        }

        // Same folder name under internal files storage. The returned path is not checked for
        // existence.
        file = new File(context.getFilesDir(), type);

        return file;
    }

    private void onExport(final Context context) {
        // Yes continues the export, and No only closes the dialog.
        Dialog dialog = SysAlertDialog.showAlertDialog(context, R.string.export_alert, R.string.dialog_yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.dalrivio.lite.api.SdkEntry.onContinueExport(context);
                    }
                },
                R.string.dialog_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // Both flags are off, so the dialog cannot be dismissed without choosing Yes or No.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }
    private void onGifExport(final Context context) {
        // Each answer continues the export, passing true for Yes and false for No.
        Dialog dialog = SysAlertDialog.showAlertDialog(context, R.string.export_with_watermark, R.string.dialog_yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.dalrivio.lite.api.SdkEntry.onContinueExport(context, true);
                    }
                },
                R.string.dialog_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.dalrivio.lite.api.SdkEntry.onContinueExport(context, false);
                    }
                });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void doSizeDialog(Context context, boolean isLogo) {
        // Continues right away at the fixed size 1440, with isLogo passed through.
        com.dalrivio.lite.api.SdkEntry.onContinueExport(context, isLogo, 1440);
    }

    private void showExportVideoSizeDialog(Context context, final ExportVideoSizeListener listener){
        final Dialog customizeDialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.export_size_dialog, null);
        customizeDialog.setContentView(view);
        customizeDialog.show();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the size is reported. A click from a view with another
                // id reports nothing.
                customizeDialog.dismiss();
                int id = v.getId();
                // The 480p, 720p and 1080p views report 480, 720 and 1080.
                if (id == R.id.tv480p){
                    listener.onSure(480);
                } else if (id == R.id.tv720p){
                    listener.onSure(720);
                } else if (id == R.id.tv1080p){
                    listener.onSure(1080);
                }
            }
        };
        view.findViewById(R.id.tv480p).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv720p).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv1080p).setOnClickListener(onClickListener);
    }

    /**
     * Receives the size chosen in the export size dialog.
     */
    public interface ExportVideoSizeListener{
        void onSure(int size);
    }

    /**
     * Returns null if initRdtdVideo has not run yet.
     */
    public String getCustomPath() {
        return mCustomPath;
    }
}
