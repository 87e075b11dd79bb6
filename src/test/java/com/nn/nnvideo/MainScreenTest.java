package com.nn.nnvideo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.test.andlang.util.MMKVUtil;
import com.nn.nnvideo.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.server.BackendServer;

/** A test from the app's main screen, as a user who has agreed to the privacy terms, against a fresh backend stand-in. */
abstract class MainScreenTest {
    BackendServer server;
    ActivityController<MainActivity> main;

    @Before
    public void openMain() {
        server = Backend.start();
        MMKVUtil.putBoolean(Constants.AGREE_PRIVACY, true);
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
    }

    @After
    public void closeMain() {
        // lets ButterKnife's click debouncer, which is static, take clicks again
        shadowOf(Looper.getMainLooper()).idle();
        main.destroy();
        server.stop();
    }
}
