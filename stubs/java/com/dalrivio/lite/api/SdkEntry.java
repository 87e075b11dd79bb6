package com.dalrivio.lite.api;

import android.os.Handler;
import android.os.Looper;

import com.alvaza.models.MediaProbe;
import com.dalrivio.api.manager.CompressConfiguration;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import android.content.Context;
import android.widget.Toast;

import com.dalrivio.api.BaseSdkEntry;

/**
 * Stand-in for the editing SDK's light entry (com.dalrivio.lite), which is not served. The SDK
 * waits for one of these calls after it asked the app about an export: each runs the export it
 * holds, with or without the logo, at a shorter side of minSide pixels (1080 unless given).
 * Its template list has no templates here: opening it only says so.
 * Compression is a plain encoder stand-in: with the compression configuration the app set, it
 * steps through the clip (one progress step per second of it, 100 ms each) on a worker and writes
 * a description of the compressed clip (source, size, bit rate, frame rate) into the save folder;
 * cancelCompressVideo stops it before the file is written.
 */
public class SdkEntry extends BaseSdkEntry {
    private static final int MIN_SIDE = 1080;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile Thread compressing;

    public static void onCompressVideo(Context context, final String path, final ICompressVideoCallback callback) {
        final CompressConfiguration config = getSdkService().getCompressConfig();
        final MediaProbe probe = MediaProbe.of(context, path);
        if (config == null || probe == null || probe.image) {
            MAIN.post(() -> callback.onCompressError(config == null ? "no compression configuration" : "not a video: " + path));
            return;
        }
        MAIN.post(callback::onCompressStart);
        Thread worker = new Thread(() -> {
            int total = Math.max(1, (int) Math.ceil(probe.duration));
            try {
                for (int i = 1; i <= total; i++) {
                    Thread.sleep(100);
                    final int current = i;
                    MAIN.post(() -> callback.onProgress(current, total));
                }
                File out = new File(config.savePath, "compress_" + System.currentTimeMillis() + ".mp4");
                out.getParentFile().mkdirs();
                String text = "{\"source\":" + JSONObject.quote(path) + ",\"width\":" + config.width
                        + ",\"height\":" + config.height + ",\"bitRate\":" + config.bitRate
                        + ",\"frameRate\":" + config.frameRate + ",\"hw\":" + config.enableHWCode
                        + ",\"duration\":" + probe.duration + "}";
                try (FileOutputStream o = new FileOutputStream(out)) {
                    o.write(text.getBytes(StandardCharsets.UTF_8));
                }
                MAIN.post(() -> callback.onCompressComplete(out.getAbsolutePath()));
            } catch (InterruptedException e) {
                MAIN.post(() -> callback.onCompressError("cancelled"));
            } catch (IOException e) {
                MAIN.post(() -> callback.onCompressError(String.valueOf(e)));
            }
        });
        compressing = worker;
        worker.start();
    }

    public static void cancelCompressVideo() {
        Thread worker = compressing;
        if (worker != null) {
            worker.interrupt();
        }
    }

    public static void onContinueExport(Context context) {
        onContinueExport(context, true, MIN_SIDE);
    }

    public static void onContinueExport(Context context, boolean withLogo) {
        onContinueExport(context, withLogo, MIN_SIDE);
    }

    public static void onContinueExport(Context context, boolean withLogo, int minSide) {
        PendingExport export = takeExport();
        if (export != null) {
            export.run(context, withLogo, minSide);
        }
    }

    /**
     * Opens the SDK's template list ("剪同款") of the given kind.
     */
    public static void AEList(Context context, int type) {
        Toast.makeText(context, "剪同款模板需视频剪辑 SDK，此处未接入", Toast.LENGTH_SHORT).show();
    }
}
