/*
 * Downloads a URL to a local file and reports the result through DownloadI. The public
 * downloadFile builds a file name from the MD5 of the last path segment plus a suffix. If checking
 * is requested and a non-empty file already exists, it returns that file at once. Otherwise it
 * starts a thread that wraps DownloadI in an HttpCallback and enqueues an OkHttp request on one
 * shared client. OkHttp's callback streams the body to disk and posts success or failure to the
 * main looper.
 */
package com.nn.rdtdvideo.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.finalteam.toolsfinal.coder.MD5Coder;

import com.example.test.andlang.http.HttpCallback;
import com.example.test.andlang.http.HttpConfig;
import com.example.test.andlang.http.HttpU;
import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.NetSpeedUtil;
import com.example.test.andlang.util.PicSelUtil;
import com.nn.rdtdvideo.myinterface.DownloadI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownUtil {
    /**
     * Built on the first download that reaches downloadFileCallBack, then reused by every later
     * download.
     */
    public static OkHttpClient mOkHttpClient;
    /**
     * An empty URL returns with no callback at all. On the cache path, downloadI is called
     * directly on the caller's thread; otherwise the result arrives later on the main thread.
     */
    public static void downloadFile(final Context context, final String fileUrl, final boolean isNeedCheckFile, final DownloadI downloadI) {
        if(BaseLangUtil.isEmpty(fileUrl)){
            return;
        }
        LogUtil.d("0.0", "文件下载：" + fileUrl);
        int index = fileUrl.lastIndexOf("/");
        if (fileUrl.length() < index + 1) {
            return;
        }
        // With no slash, lastIndexOf gives -1 and the whole URL becomes the name; a trailing slash
        // gives an empty name.
        String fileNameAll = fileUrl.substring(index + 1);
        // A generic "file.mp3" name is prefixed with the parent segment, so ".../abc/file.mp3"
        // becomes "abcfile.mp3" and files from different folders get different hashes.
        if (fileNameAll.equals("file.mp3")) {
            String[] strings = fileUrl.split("/");
            fileNameAll = strings[strings.length - 2] + strings[strings.length - 1];
        }
        LogUtil.d("0.0", "fileName：" + fileNameAll);
        // The suffix runs from the last dot in the whole URL, query included. "x.mp3?t=1" yields
        // ".mp3?t=1", and one whose last dot is in the host ".host/path"; both fall back to ".mp4".
        String fileType = fileUrl.substring(fileUrl.lastIndexOf("."));
        // A URL with no dot at all makes lastIndexOf return -1, and the substring above throws
        // before this check is reached.
        if (BaseLangUtil.isEmpty(fileType) || fileType.contains("?") || fileType.contains("&") || fileType.contains("/")) {
            fileType = ".mp4";
        }
        LogUtil.d("0.0", "下载文件类型后缀：" + fileType);
        // Hashing keeps only safe characters in the name: e.g. "abcfile.mp3" becomes a
        // 32-hex-digit MD5 followed by ".mp3".
        final String fileName = MD5Coder.getMD5Code(fileNameAll) + (fileType);
        File file = PicSelUtil.getFile(fileName);
        if (isNeedCheckFile && file != null && file.exists() && file.length() > 0) {
            LogUtil.d("0.0", "文件已经下载过了：" + file.getAbsolutePath());
            downloadI.downloadSuccess(file);
            return;
        }
        final File saveFile = PicSelUtil.getImageFile(fileName);
        // Only setup runs on this thread; enqueue hands the transfer to OkHttp's own dispatcher
        // thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                downloadFile(context, fileUrl,saveFile, downloadI);
            }
        }.start();
    }

    private static void downloadFile(final Context context, final String fileUrl, final File saveFile, final DownloadI downloadI) {
        // The response arguments are ignored, since onResponse is only posted after the body has
        // been fully written to saveFile. A null downloadI is tolerated here but not on the cache
        // path.
        HttpCallback httpCallback=new HttpCallback(){
            @Override
            public void onResponse(String response, boolean isSuccess, boolean isLock, String errorMsg) {
                LogUtil.d("0.0", "文件保存成功：" + fileUrl);
                if(downloadI!=null){
                    downloadI.downloadSuccess(saveFile);
                }
            }

            @Override
            public void onError(Request request, Exception e, int resultCode, boolean isLock) {
                super.onError(request, e, resultCode, isLock);
                if(downloadI!=null){
                    downloadI.downloadFail();
                }
            }
        };
        downloadFileCallBack(fileUrl, saveFile, httpCallback);
    }

    /**
     * 文件下载
     *
     * @param url          文件地址
     * @param saveFile     保存的文件
     * @param downCallback 下载回调
     */
    private static void downloadFileCallBack(final String url, final File saveFile, final HttpCallback downCallback) {
        final Request request = new Request.Builder().url(url).build();
        if (mOkHttpClient == null) {
            mOkHttpClient = HttpU.getInstance().newOkHttpClient();
        }
        Call call = mOkHttpClient.newCall(request);
        // Sampling starts once per download and is stopped in onFailure or in the finally block,
        // whichever outcome occurs.
        if (HttpConfig.NetSpeedListener) {
            NetSpeedUtil.startSampling();
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (HttpConfig.NetSpeedListener) {
                    NetSpeedUtil.stopSampling();
                }
                // Connection-level failures report code 4010, while bad status or read/write
                // errors report 4011. Both are posted so DownloadI runs on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        downCallback.onError(request, e, 4010, false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                // The body is copied in chunks of up to 2048 bytes, and read returns -1 at end of
                // stream.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // A non-2xx status jumps to the catch block before any file is opened, so
                    // nothing is deleted and 4011 is reported.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();
                    fos = new FileOutputStream(saveFile);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // 下载完成
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downCallback.onResponse("", false, false, "");
                        }
                    });
                } catch (final Exception e) {
                    // An error status, or any exception while reading the body or writing the file,
                    // is reported as an error.
                    LogUtil.e("0.0", e.toString());
                    // fos is non-null only once saveFile was opened, so a partly written file is
                    // removed and later cache checks will not pick it up.
                    if (fos != null) {
                        saveFile.delete();
                    }
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downCallback.onError(request, e, 4011, false);
                        }
                    });
                } finally {
                    // The success message is posted before fos is closed here, after the data has
                    // already been flushed. Close errors are ignored because the outcome has
                    // already been sent.
                    if (HttpConfig.NetSpeedListener) {
                        NetSpeedUtil.stopSampling();
                    }
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }
}
