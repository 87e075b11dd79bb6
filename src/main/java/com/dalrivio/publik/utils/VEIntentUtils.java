package com.dalrivio.publik.utils;

import android.app.Activity;
import android.content.Intent;

import com.alvaza.models.Scene;
import com.dalrivio.publik.VideoEditorActivity;

import java.util.ArrayList;

/**
 * Opens the SDK's screens.
 */
public class VEIntentUtils {
    /**
     * Opens the editor on the scenes; its result comes back to activity under requestCode.
     *
     * @param optionType  what the editor is for, as the picker was opened with
     * @param isShowAcous 1 when the editor offers the voice-over
     */
    public static void onVEMain(Activity activity, ArrayList<Scene> scenes, int requestCode, int optionType, int isShowAcous) {
        Intent intent = new Intent(activity, VideoEditorActivity.class);
        intent.putParcelableArrayListExtra(VideoEditorActivity.EXTRA_SCENES, scenes);
        intent.putExtra("optionType", optionType);
        intent.putExtra("isShowAcous", isShowAcous);
        activity.startActivityForResult(intent, requestCode);
    }
}
