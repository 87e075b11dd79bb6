package com.nn.nnvideo.widget.dialog.live;

import android.app.Activity;

/** Way 1's live settings: the push URL for the room that opened it. */
public class DouyinSettingDialog extends LivePushSettingDialog {
    public DouyinSettingDialog(Activity activity, int theme) {
        super(activity, theme, null, "抖音");
    }
}
