package com.dalrivio.camera.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Stand-in for the camera SDK's list layout: a LinearLayoutManager.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}
