package com.pelvovik.utils;

import java.io.File;

/**
 * Stand-in for the live SDK's file helpers: those of the video SDK (com.dalrivio.publik) and
 * deleting a file or folder.
 */
public class FileUtils extends com.dalrivio.publik.utils.FileUtils {
    public static void deleteAll(String path) {
        if (path != null) {
            com.alvaza.base.lib.utils.FileUtils.deleteAll(new File(path));
        }
    }
}
