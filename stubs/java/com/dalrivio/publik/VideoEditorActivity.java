package com.dalrivio.publik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvaza.VirtualVideo;
import com.alvaza.models.Scene;
import com.dalrivio.publik.utils.PathUtils;

import java.util.ArrayList;

/**
 * Stand-in for the video SDK's editor screen (what VEIntentUtils.onVEMain opens), an engine
 * screen. It shows nothing: it puts the scenes it was given into a composition, exports it at once
 * through the engine stand-in and answers with the exported file under "video_path" (cancelled
 * when there are no scenes or the export fails).
 */
public class VideoEditorActivity extends Activity {
    public static final String EXTRA_SCENES = "extra_scenes";
    public static final String EXTRA_VIDEO_PATH = "video_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Scene> scenes = getIntent().getParcelableArrayListExtra(EXTRA_SCENES);
        if (scenes == null || scenes.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        VirtualVideo video = new VirtualVideo();
        for (Scene scene : scenes) {
            video.addScene(scene);
        }
        String path = PathUtils.getTempFileNameForSdcard("edit_" + System.currentTimeMillis(), "mp4");
        video.export(this, path, false, 720, (result, out) -> {
            if (result == 0) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_VIDEO_PATH, out));
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        });
    }
}
