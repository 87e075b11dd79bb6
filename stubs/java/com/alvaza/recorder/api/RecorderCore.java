package com.alvaza.recorder.api;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alvaza.models.VisualFilterConfig;
import com.alvaza.recorder.RecorderPreviewUtil;
import com.alvaza.recorder.modal.RecorderFrame;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the camera recorder (com.alvaza.recorder.api.RecorderCore), whose camera, GL and
 * encoder are native. It keeps the skin beauty, face settings, camera frame hook and filter strength
 * it is given; the beauty and filter settings go on to the camera's filter frame
 * (RecorderFrame.FilterFrame), which keeps the filter chain the preview applies. A plain recorder:
 * while recording it reports its position and frame rate to the listener every tenth of a second on
 * the main thread; stopping writes the clip to the path it was given as an MP4 that holds only its
 * header (the recorded length) and hands it back. The peek stream the live push reads delivers
 * nothing.
 */
public class RecorderCore {
    /** Frames per second the stand-in reports. */
    public static final int FPS = 30;
    private static final long TICK_MS = 100;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static String path;
    private static RecordListener listener;
    private static long startedAt;
    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onRecording((int) (SystemClock.uptimeMillis() - startedAt), FPS);
                MAIN.postDelayed(this, TICK_MS);
            }
        }
    };

    public interface RecordListener {
        void onRecordStart();

        /** @param position milliseconds recorded so far */
        void onRecording(int position, int fps);

        /** @param result 0 when the clip at path is complete, below 0 when it could not be written */
        void onRecordEnd(int result, String path);
    }

    public static boolean isRecording() {
        return listener != null;
    }

    /** Starts recording into path; ignored while recording. */
    public static void startRecord(String videoPath, RecordListener recordListener) {
        if (isRecording()) {
            return;
        }
        path = videoPath;
        listener = recordListener;
        startedAt = SystemClock.uptimeMillis();
        recordListener.onRecordStart();
        MAIN.postDelayed(TICK, TICK_MS);
    }

    /** Ends the recording and writes the clip; ignored when not recording. */
    public static void stopRecord() {
        if (!isRecording()) {
            return;
        }
        RecordListener l = listener;
        listener = null;
        MAIN.removeCallbacks(TICK);
        long ms = SystemClock.uptimeMillis() - startedAt;
        int result = 0;
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header(ms));
        } catch (IOException e) {
            result = -1;
        }
        l.onRecordEnd(result, path);
    }

    /** ftyp and a moov whose mvhd gives the length (timescale 1000). */
    private static byte[] header(long ms) throws IOException {
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(mvhd);
        d.writeInt(0); // version 0, flags
        d.writeInt(0); // created
        d.writeInt(0); // modified
        d.writeInt(1000);
        d.writeInt((int) ms);
        d.writeInt(0x00010000); // rate 1.0
        d.writeShort(0x0100); // volume 1.0
        d.write(new byte[10 + 36 + 24]); // reserved, matrix, pre-defined
        d.writeInt(2); // next track id
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(16);
        o.writeBytes("ftypisom");
        o.writeInt(0);
        o.writeInt(8 + 8 + mvhd.size());
        o.writeBytes("moov");
        o.writeInt(8 + mvhd.size());
        o.writeBytes("mvhd");
        o.write(mvhd.toByteArray());
        return out.toByteArray();
    }

    private static RecorderPreviewUtil preview;
    private static RecorderFrame.FilterFrame cameraFrame;
    private static VisualFilterConfig.SkinBeauty beauty;
    private static Object faceAdjustment;
    private static Object faceAdjustmentExtra;
    private static Object extraDrawListener;
    private static float filterValue = 1f;

    /** The camera's filter frame on the preview. */
    public static synchronized RecorderFrame.FilterFrame getCameraFrame() {
        if (cameraFrame == null) {
            preview = new RecorderPreviewUtil();
            cameraFrame = RecorderFrame.FilterFrame.createBeauty(0, 0, preview);
        }
        return cameraFrame;
    }

    /** Skin beauty with these strengths; null turns it off. */
    public static void enableBeauty(VisualFilterConfig.SkinBeauty skinBeauty) {
        beauty = skinBeauty;
        getCameraFrame().setSkinBeautyEnabled(skinBeauty != null);
        if (skinBeauty != null) {
            getCameraFrame().setSkinBeauty(skinBeauty);
        }
    }

    public static VisualFilterConfig.SkinBeauty getBeauty() {
        return beauty;
    }

    /** Face shape; null clears it. */
    public static void enableFaceAdjustment(VisualFilterConfig.FaceAdjustment adjustment) {
        faceAdjustment = adjustment;
        getCameraFrame().setFaceAdjustment(adjustment);
    }

    /** The face-shape setting of the detected face, as the camera kit hands it. */
    public static void enableFaceAdjustment(Object config) {
        faceAdjustment = config;
    }

    public static Object getFaceAdjustment() {
        return faceAdjustment;
    }

    public static void enableFaceAdjustmentExtra(VisualFilterConfig.FaceAdjustmentExtra adjustment) {
        faceAdjustmentExtra = adjustment;
        getCameraFrame().setFaceAdjustmentExtra(adjustment);
    }

    /** The facial-feature setting of the detected face, as the camera kit hands it. */
    public static void enableFaceAdjustmentExtra(Object config) {
        faceAdjustmentExtra = config;
    }

    public static Object getFaceAdjustmentExtra() {
        return faceAdjustmentExtra;
    }

    /** The front camera is the one open. */
    public static boolean isFaceFront() {
        return true;
    }

    /** The hook the camera's preview frames go through before they are drawn. */
    public static void setCameraExtraDrawListener(Object listener, boolean onlyPreview) {
        extraDrawListener = listener;
    }

    public static Object getCameraExtraDrawListener() {
        return extraDrawListener;
    }

    /** Strength of the lookup filter, 0..1. */
    public static void setFilterValue(float value) {
        filterValue = value;
        getCameraFrame().setFilterValue(value);
    }

    public static float getFilterValue() {
        return filterValue;
    }

    /** The receiver of the encoded output the live push reads; nothing is encoded here. */
    public static void startPeekRecord(IRecorderEncodeDataCallBack callBack) {
    }
}
