package com.pelvovik.utils;

import java.io.File;

/**
 * Stand-in for the live SDK's folders: those of the video SDK (com.dalrivio.publik), a copy of a
 * bundled asset, and downloaded packages.
 */
public class PathUtils extends com.dalrivio.publik.utils.PathUtils {
    /** Where the asset name.extension is copied to. */
    public static String getAssetFileNameForSdcard(String name, String extension) {
        return getTempFileNameForSdcard("asset_" + name, extension.startsWith(".") ? extension.substring(1) : extension);
    }

    /** Where a package (zip) named name is downloaded to. */
    public static String getDownloadZip(String name) {
        return new File(getTempFileNameForSdcard("zip", "d")).getParent() + File.separator + name + ".zip";
    }

    public static String getFilePath(File file) {
        return file.getAbsolutePath();
    }

    public static String getFilePath(String dir, String name) {
        return new File(dir, name).getAbsolutePath();
    }

    /** Makes the folder if it is missing. */
    public static void checkPath(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
