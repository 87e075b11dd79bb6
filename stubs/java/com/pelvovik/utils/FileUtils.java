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

    public static boolean syncCopyFile(File from, File to, Object listener) {
        return com.alvaza.base.lib.utils.FileUtils.syncCopyFile(from, to, listener);
    }

    /** Writes the text (UTF-8) into the file. */
    public static boolean writeText2File(String text, File file) {
        try {
            java.nio.file.Files.write(file.toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
