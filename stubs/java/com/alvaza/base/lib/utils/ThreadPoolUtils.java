package com.alvaza.base.lib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the video engine's worker: tasks run one after another on one background thread,
 * each task's onEnd then on the main thread.
 */
public class ThreadPoolUtils {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void executeEx(final ThreadPoolRunnable runnable) {
        WORKER.execute(() -> {
            runnable.run();
            MAIN.post(runnable::onEnd);
        });
    }

    /** Runs the task on the worker; nothing follows on the main thread. */
    public static void executeEx(Runnable runnable) {
        WORKER.execute(runnable);
    }

    /** The same as executeEx(Runnable). */
    public static void execute(Runnable runnable) {
        executeEx(runnable);
    }

    public abstract static class ThreadPoolRunnable implements Runnable {
        @Override
        public void run() {
            onBackground();
        }

        /** Runs on the worker thread. */
        public abstract void onBackground();

        /** Runs on the main thread after onBackground. */
        public void onEnd() {
        }
    }
}
