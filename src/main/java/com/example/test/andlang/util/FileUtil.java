package com.example.test.andlang.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Converts between files and uris. Uris for files are shared through the app's FileProvider,
 * whose authority is the package name followed by ".fileprovider".
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * The file behind a uri. A file uri gives its path; a content uri gives the file path the
     * provider reports, or else a copy of its content in the cache directory. Returns null when
     * the content cannot be read.
     */
    public static File getFileFromUri(Activity activity, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String path = queryDataPath(activity, uri);
        if (path != null) {
            return new File(path);
        }
        return copyToCache(activity, uri);
    }

    /**
     * A uri for the file that other apps can use: a FileProvider uri from Android 7.0 on, a file
     * uri before.
     */
    public static Uri file2Uri(Activity activity, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    private static String queryDataPath(Activity activity, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "query " + uri + ": " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static File copyToCache(Activity activity, Uri uri) {
        File file = new File(activity.getCacheDir(), uri.getLastPathSegment());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return file;
        } catch (IOException e) {
            LogUtil.e(TAG, "copy " + uri + ": " + e);
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
