package com.dalrivio.publik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvaza.VirtualVideo;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;

/**
 * Stand-in for the video SDK's trim editor, an engine screen. It shows nothing and hands back the
 * clip it was given, as confirmed with its current trim range, in a scene under
 * "intent_extra_scene".
 */
public class TrimMediaActivity extends Activity {
    private static final String EXTRA_MEDIA = "extra_media";

    public static void onImportTrim(Activity context, MediaObject media, int requestCode) {
        Intent intent = new Intent(context, TrimMediaActivity.class);
        intent.putExtra(EXTRA_MEDIA, media);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaObject media = getIntent().getParcelableExtra(EXTRA_MEDIA);
        if (media == null) {
            setResult(RESULT_CANCELED);
        } else {
            Scene scene = VirtualVideo.createScene();
            scene.addMedia(media);
            setResult(RESULT_OK, new Intent().putExtra("intent_extra_scene", scene));
        }
        finish();
    }
}
