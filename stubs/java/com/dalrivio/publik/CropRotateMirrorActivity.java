package com.dalrivio.publik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvaza.models.Scene;

/**
 * Stand-in for the video SDK's crop/rotate/mirror editor, an engine screen. It shows nothing and
 * hands back the scene it was given, as confirmed without change (its media keep their crop and
 * turn), under "intent_extra_scene".
 */
public class CropRotateMirrorActivity extends Activity {
    private static final String EXTRA_SCENE = "intent_extra_scene";

    public static void onImportImage(Activity context, Scene scene, int requestCode) {
        Intent intent = new Intent(context, CropRotateMirrorActivity.class);
        intent.putExtra(EXTRA_SCENE, scene);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Scene scene = getIntent().getParcelableExtra(EXTRA_SCENE);
        if (scene == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_SCENE, scene));
        }
        finish();
    }
}
