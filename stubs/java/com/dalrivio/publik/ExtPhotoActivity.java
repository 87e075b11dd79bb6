package com.dalrivio.publik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.MediaObject;
import com.dalrivio.publik.model.ExtPicInfo;

/**
 * Stand-in for the video SDK's text-picture editor, an engine screen. It shows nothing and hands
 * back the text picture it was given, as confirmed without change: its picture as a media under
 * "extra_media_objects" and the info under "extra_ext_pic_info" (cancelled when the picture file is
 * not there).
 */
public class ExtPhotoActivity extends Activity {
    private static final String EXTRA_INFO = "extra_ext_pic_info";

    public static void editTextPic(Activity context, ExtPicInfo info, int requestCode) {
        Intent intent = new Intent(context, ExtPhotoActivity.class);
        intent.putExtra(EXTRA_INFO, info);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtPicInfo info = getIntent().getParcelableExtra(EXTRA_INFO);
        setResult(RESULT_CANCELED);
        if (info != null) {
            try {
                MediaObject media = new MediaObject(this, info.getPicPath());
                setResult(RESULT_OK, new Intent().putExtra("extra_media_objects", media).putExtra(EXTRA_INFO, info));
            } catch (InvalidArgumentException e) {
                // no picture: cancelled
            }
        }
        finish();
    }
}
