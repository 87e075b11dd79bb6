package com.alvaza.base.downfile.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the video engine's file downloader: fetches the url on a thread of its own and
 * writes it to the target, which is a full path, or only an extension (the file then goes to the
 * app's cache under the task id). Downloads go as POST unless setMethod(false) asks for GET. The
 * listener hears the result on the main thread.
 */
public class DownLoadUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final long id;
    private final String url;
    private final File target;
    private boolean post = true;

    public DownLoadUtils(Context context, long id, String url, String pathOrExtension) {
        this.id = id;
        this.url = url;
        if (pathOrExtension.contains(File.separator)) {
            target = new File(pathOrExtension);
        } else {
            target = new File(new File(context.getCacheDir(), "downfile"), id + "." + pathOrExtension);
        }
    }

    /**
     * @param post true to POST (the default), false to GET
     */
    public void setMethod(boolean post) {
        this.post = post;
    }

    /** Timeout and progress-step settings of the engine's downloader; the stand-in needs none. */
    public void setConfig(long timeout, int step, int max) {
    }

    public void DownFile(final IDownFileListener listener) {
        new Thread(() -> {
            int error = -1;
            File part = new File(target.getPath() + ".part");
            try {
                target.getParentFile().mkdirs();
                Request.Builder request = new Request.Builder().url(url);
                if (post) {
                    request.post(RequestBody.create(null, new byte[0]));
                }
                try (Response response = CLIENT.newCall(request.build()).execute()) {
                    if (!response.isSuccessful()) {
                        error = response.code();
                        throw new IllegalStateException("HTTP " + error);
                    }
                    long total = response.body().contentLength();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                int progress = (int) (done * 100 / total);
                                MAIN.post(() -> listener.onProgress(id, progress));
                            }
                        }
                    }
                }
                if (!part.renameTo(target)) {
                    throw new IllegalStateException("rename " + part);
                }
                MAIN.post(() -> listener.Finished(id, target.getAbsolutePath()));
            } catch (Exception e) {
                part.delete();
                final int code = error;
                MAIN.post(() -> {
                    if (listener instanceof IDownListener) {
                        ((IDownListener) listener).onFailed(id, code);
                    }
                    listener.Canceled(id);
                });
            }
        }).start();
    }
}
