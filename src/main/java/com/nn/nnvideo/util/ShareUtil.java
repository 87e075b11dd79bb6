package com.nn.nnvideo.util;

import android.app.Activity;
import android.content.Intent;

import com.example.test.andlang.util.ActivityUtil;

import java.util.Map;

/**
 * Sharing through the system's share sheet.
 */
public class ShareUtil {

    /**
     * Shares the "title", the text "des" and the link "linkUrl" of shareData as plain text.
     */
    public static void commonShare(Activity activity, Map<String, Object> shareData) {
        String title = valueOf(shareData.get("title"));
        String des = valueOf(shareData.get("des"));
        String linkUrl = valueOf(shareData.get("linkUrl"));
        String text = BBCUtil.isEmpty(des) ? linkUrl : BBCUtil.isEmpty(linkUrl) ? des : des + "\n" + linkUrl;

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        ActivityUtil.getInstance().start(activity, Intent.createChooser(send, title));
    }

    private static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
