package com.nn.nnvideo.widget.dialog.live;

import android.app.Activity;

import com.nn.nnvideo.myinterface.NNLiveRoomI;

/** The live settings of ways 3 to 6 (types 1, 3, 4, 2): the push URL. */
public class WeishiSettingDialog extends LivePushSettingDialog {
    public WeishiSettingDialog(Activity activity, int type, int theme, NNLiveRoomI nnLiveRoomI) {
        super(activity, theme, nnLiveRoomI, "推流 " + type);
    }
}
