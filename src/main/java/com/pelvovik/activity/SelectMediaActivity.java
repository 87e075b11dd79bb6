/*
 * Acts as a bridge between the room and the system content picker. The room calls addCollage,
 * which starts this activity with REQUEST_ADD_COLLAGE; this activity then opens the picker
 * filtered to images and videos. The chosen Uri is turned into a file path, and the activity
 * finishes with that path plus the original classType. If no path results, it finishes with
 * RESULT_CANCELED.
 */
package com.pelvovik.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Picks one local picture or video for a live-room layer (classType 0 pendant, 1 expansion) from
 * the system picker and hands it back to the room: its path under MEDIA_PATH and the classType.
 */
public class SelectMediaActivity extends Activity {
    /**
     * The caller's request code. REQUEST_PICK is used only between this activity and the picker.
     */
    public static final int REQUEST_ADD_COLLAGE = 90;
    public static final String CLASS_TYPE = "classType";
    public static final String MEDIA_PATH = "mediaPath";
    private static final int REQUEST_PICK = 1;

    public static void addCollage(Activity activity, int classType) {
        Intent intent = new Intent(activity, SelectMediaActivity.class);
        intent.putExtra(CLASS_TYPE, classType);
        activity.startActivityForResult(intent, REQUEST_ADD_COLLAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker opens only on first creation; after a recreation, the pending result still
        // arrives in onActivityResult.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing Intent or an unresolvable Uri all end up with a null path.
        String path = resultCode == RESULT_OK && data != null ? toPath(data.getData()) : null;
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(MEDIA_PATH, path)
                    .putExtra(CLASS_TYPE, getIntent().getIntExtra(CLASS_TYPE, 0)));
        }
        finish();
    }

    private String toPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other Uris are asked for the DATA column; try-with-resources closes the cursor. An empty
        // result or a provider exception gives null.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }
}
