/*
 * Offers an app update and, when the user confirms, downloads the APK on a worker thread and
 * launches the system installer. The constructor builds the update dialog from a VersionBean but
 * does not show it; getDialog gives it to the caller. Confirming opens a progress dialog and
 * starts downloadApkThread, which writes the file to mSavePath. The thread reports progress,
 * completion or failure through mHandler, so the views are updated on the handler's thread. A
 * forced update hides cancel and, once the install starts, exits the activity; an optional update
 * only dismisses the progress dialog.
 */
package com.nn.nnvideo.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.example.test.andlang.util.ActivityUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.setting.VersionBean;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.Constants;
import com.nn.nnvideo.util.PermissionsUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class VersionDialog implements View.OnClickListener {
    /**
     * The download target is fixed when the object is built, from Constants.HomePath, a value
     * derived from today's date, and ".apk"; the download thread writes this path and installApk
     * opens the same one.
     */
    private String mSavePath = Constants.HomePath + BBCUtil.getStringToDate(BBCUtil.getCurrentDate("yyyy年MM月dd日"), "yyyy年MM月dd日") + ".apk";
    private Dialog mDownloadDialog;
    private ProgressBar mProgress;
    private TextView progressText;
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    /**
     * Holds a percentage. The download thread writes it, and mHandler reads it when it handles
     * DOWNLOAD.
     */
    private int progress;
    private boolean cancelUpdate = false;
    private Dialog dialog = null;
    private Activity activity;

    private String url;
    private boolean forceUpdate;

    public Dialog getDialog() {
        return dialog;
    }


    public VersionDialog(Activity activity, VersionBean bean, OnCloseListener listener) {
        this.url = bean.getDownloadUrl();
        this.activity = activity;
        // An updateFlag of 2 marks a forced update. init reads this field, so it must be set
        // before init runs; listener is only read on click and can be assigned afterwards.
        this.forceUpdate = bean.getUpdateFlag() == 2;
        init(bean.getVerValue(), bean.getRemark());
        this.listener = listener;
    }

    public void init(String verValue, String remark) {
        View view = View.inflate(activity, R.layout.dialog_version, null);
        view.findViewById(R.id.dialog_assign).setOnClickListener(this);
        view.findViewById(R.id.dialog_cancel).setOnClickListener(this);
        dialog = new Dialog(activity, R.style.dialog_lhp2);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and higher the dialog draws under a transparent status bar with dark
            // status-bar icons.
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // For a forced update, cancel is hidden and the dialog cannot be cancelled, and the key
        // listener consumes only the search key. An optional update shows cancel and makes the
        // dialog cancelable again, overriding the earlier setCancelable(false).
        if (forceUpdate) {
            view.findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
            dialog.setCancelable(false);
            dialog.setOnKeyListener((dialog, keyCode, event) -> {
                return keyCode == KeyEvent.KEYCODE_SEARCH;
            });
        } else {
            view.findViewById(R.id.dialog_cancel).setVisibility(View.VISIBLE);
            dialog.setCancelable(true);
        }

        ((TextView) dialog.getWindow().findViewById(R.id.dialog_version)).setText(verValue);
        ((TextView) dialog.getWindow().findViewById(R.id.dialog_content)).setText(remark.replace("\\n", "\n"));

    }

    private OnCloseListener listener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel:
                // listener must be non-null when cancel is tapped; it is notified before the
                // dialog closes.
                listener.onCancelClick();//取消
                dialog.dismiss();
                break;
            case R.id.dialog_assign:
                // If checkPermision returns false, the tap does nothing more and this dialog stays
                // up.
                if (!PermissionsUtil.checkPermision(activity, 1012, true)) {
                    return;
                }
                // The progress dialog is shown before this one is dismissed; if the download
                // fails, downloadFailed shows this dialog again.
                showDownloadDialog();
                dialog.dismiss();
                break;
        }
    }

    public interface OnCloseListener {
        public void onCancelClick();
    }

    public void showDownloadDialog() {
        // Each call builds a new progress dialog. Neither back nor an outside touch can close it,
        // so it stays until the download finishes or fails.
        View mView = LinearLayout.inflate(activity, R.layout.softupdate_progress, null);
        mDownloadDialog = new Dialog(activity, R.style.dialog_lhp2);
        mDownloadDialog.setCanceledOnTouchOutside(false);
        mDownloadDialog.setContentView(mView);
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.setOnKeyListener((dialog, keyCode, event) -> {
            return keyCode == KeyEvent.KEYCODE_SEARCH;
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDownloadDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            mDownloadDialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The progress views are looked up before downloadApk starts the thread, because mHandler
        // writes to them from the first DOWNLOAD message on.
        mProgress = mView.findViewById(R.id.update_progress);
        progressText = mView.findViewById(R.id.ps);
        mDownloadDialog.show();
        downloadApk();
    }


    /** The version dialog comes back, so the user can try again, or cancel an optional update. */
    private void downloadFailed() {
        mDownloadDialog.dismiss();
        // Skips showing the dialog again on a finishing activity, whose window is being torn down.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    private void downloadApk() {
        new downloadApkThread().start();
    }

    /**
     * Created without a Looper, so it runs on the thread that constructs VersionDialog, the same
     * thread that creates the dialogs; the progress views and dialogs are changed there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD: {
                    // 设置进度条
                    mProgress.setProgress(progress);
                    progressText.setText(progress + "%");
                    break;
                }
                case DOWNLOAD_FINISH: {
                    try {
                        // Any exception from installApk is caught here, so a failure to start the
                        // install leaves the handler running.
                        installApk();
                    } catch (Exception e) {

                    }
                    break;
                }
            }
        }
    };


    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            try {
                URL url1 = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
                conn.connect();
                int length = conn.getContentLength();
                try (InputStream is = conn.getInputStream();
                     FileOutputStream fos = new FileOutputStream(mSavePath)) {
                    // Reads in chunks of 1024 bytes and recomputes the percentage after each read.
                    // Example: with a length of 2048, progress is 50 after the first full chunk
                    // and 100 after the second; the next read returns -1, which sends
                    // DOWNLOAD_FINISH and leaves the loop.
                    int count = 0;
                    byte[] buf = new byte[1024];
                    do {
                        int numread = is.read(buf);
                        count += numread;
                        // 下载进度
                        progress = (int) (((float) count / length) * 100);
                        // 更新进度
                        mHandler.sendEmptyMessage(DOWNLOAD);
                        if (numread > 0) {
                            // 写入文件
                            fos.write(buf, 0, numread);
                        } else {
                            // 下载完成
                            mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                            break;
                        }
                    } while (!cancelUpdate);
                } finally {
                    // try-with-resources closes the streams, and the connection is disconnected
                    // whether the copy ends normally or throws.
                    conn.disconnect();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // The failure is posted to mHandler so that downloadFailed changes the dialogs on
                // the handler's thread and not on this worker thread.
                mHandler.post(() -> downloadFailed());
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.post(() -> downloadFailed());
            }
        }
    }

    private void installApk() {
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri apkuri;
        File apkFile = new File(mSavePath);
        //两者的authority需保持一致
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            apkuri = FileProvider.getUriForFile(activity, "com.nn.nnvideo.fileprovider", apkFile);
        } else {
            apkuri = Uri.fromFile(apkFile);
        }
        install.setDataAndType(apkuri, "application/vnd.android.package-archive");
        activity.startActivity(install);
        // For a forced update, the activity is exited through ActivityUtil once the installer is
        // launched; for an optional update, only the progress dialog is closed.
        if (forceUpdate){
            ActivityUtil.getInstance().exit(activity);
        }else {
            mDownloadDialog.dismiss();
        }
    }
}
