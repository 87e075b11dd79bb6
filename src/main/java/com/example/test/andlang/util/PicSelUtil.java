package com.example.test.andlang.util;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;

import com.example.test.andlang.andlangutil.BaseLangApplication;

import java.io.File;

/**
 * Files for pictures and downloads, and the permissions needed to take or pick a picture. All
 * files live in one folder of the app's external files directory.
 */
public class PicSelUtil {
    public static final String[] TAKE_PHOTO_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String[] WRITE_EXTERNAL_STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /** Name of the file a camera picture is written to. */
    public static final String[] CACHE_FILE_NAME = {"lang_photo_cache.jpg"};

    private static final String DIR_NAME = "lang";

    /**
     * The file with this name in the folder. It may not exist.
     */
    public static File getFile(String fileName) {
        return new File(getDir(), fileName);
    }

    /**
     * The file with this name in the folder, creating the folder when missing, so the file can be
     * written.
     */
    public static File getImageFile(String fileName) {
        File dir = getDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    /**
     * A uri other apps (the camera) can write the named file through.
     */
    public static Uri getImageCacheUri(Activity activity, String fileName) {
        return FileUtil.file2Uri(activity, getImageFile(fileName));
    }

    private static File getDir() {
        return new File(BaseLangApplication.getInstance().getExternalFilesDir(null), DIR_NAME);
    }
}
