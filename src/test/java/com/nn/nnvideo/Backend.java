package com.nn.nnvideo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.nn.nnvideo.util.http.ApiUtil;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import standin.server.BackendServer;

/** The backend stand-in for a test: a fresh one on a free port, with the app pointed at it. */
final class Backend {

    static BackendServer start() {
        openClicks();
        BackendServer server = BackendServer.start(0);
        ApiUtil.HOST = server.getHost();
        com.dalrivio.publik.utils.http.ApiUtil.HOST = server.getHost();
        return server;
    }

    /**
     * ButterKnife's click guard is static and waits for a re-enable posted to the main looper;
     * a test that ends on a click drops that post with its looper, so open the guard again.
     */
    static void openClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Replies come on okhttp's threads and are posted to the main looper: run it until done. */
    static void await(BooleanSupplier done) {
        await(done, 10_000);
    }

    /** Runs the main looper for ms of real time, for replies that must not come. */
    static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        await(() -> System.currentTimeMillis() > end, ms + 1000);
    }

    static void await(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply in " + ms / 1000 + " s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
