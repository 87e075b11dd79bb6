package com.nn.nnvideo.util;

import android.app.Activity;
import android.content.Intent;

import com.example.test.andlang.util.ActivityUtil;
import com.nn.nnvideo.ui.web.SelfWebViewActivity;
import com.nn.nnvideo.util.http.ApiUtil;

/**
 * Opens the address of a banner, tip or entry: a web address, or a path on the app's host, in the
 * web page screen. An empty address does nothing.
 */
public class SDJumpUtil {

    public static void goWhere(Activity activity, String url) {
        if (BBCUtil.isEmpty(url)) {
            return;
        }
        if (url.startsWith("/")) {
            url = ApiUtil.HOST + url;
        }
        Intent intent = new Intent(activity, SelfWebViewActivity.class);
        intent.putExtra("url", url);
        ActivityUtil.getInstance().start(activity, intent);
    }
}
