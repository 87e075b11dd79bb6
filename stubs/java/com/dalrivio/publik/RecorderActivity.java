package com.dalrivio.publik;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the video SDK's camera screen. This host has no camera device, so it records
 * nothing: it closes at once as cancelled, and its caller gets none of its result extras
 * ("intent_key_picture_path", "intent_key_video_path", "intent_key_video_list_path").
 */
public class RecorderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
