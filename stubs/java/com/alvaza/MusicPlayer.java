package com.alvaza;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the video engine's audio preview player. There is no audio output, so it never
 * reaches the end: it keeps the file and the range (seconds) it is given, tells its prepared
 * listener after build(), and keeps whether it plays and where.
 */
public class MusicPlayer {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String dataSource;
    private float start;
    private float end;
    private float position;
    private boolean playing;
    private OnProgressListener progressListener;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;

    public MusicPlayer(Context context) {
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public void setTimeRange(float start, float end) {
        this.start = start;
        this.end = end;
    }

    public void setProgressListener(OnProgressListener listener) {
        progressListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    /** Prepares the source; the prepared listener hears it on the main thread. */
    public void build() {
        position = 0;
        if (dataSource != null && preparedListener != null) {
            MAIN.post(() -> preparedListener.onPrepared(this));
        }
    }

    public void start() {
        playing = dataSource != null;
        if (playing && progressListener != null) {
            progressListener.onProgress(this, position);
        }
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        position = 0;
    }

    public void reset() {
        stop();
        dataSource = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Seconds from the range's start. */
    public void seekTo(float seconds) {
        position = Math.max(0, Math.min(seconds, end - start));
    }

    public interface OnProgressListener {
        void onProgress(MusicPlayer player, float progress);
    }

    public interface OnPreparedListener {
        void onPrepared(MusicPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(MusicPlayer player);
    }
}
