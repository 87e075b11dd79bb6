package com.dalrivio.camera.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the camera SDK's paths: the video SDK's folders, and reading a package's text file.
 */
public class PathUtils extends com.dalrivio.publik.utils.PathUtils {

    /** A filter's own folder under the filter folder. */
    public static String getFilterPath(String name) {
        File dir = new File(getFilterPath(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The text of dir/name, or of the first file in dir ending in name when name starts with '.'; null without one. */
    public static String readFile(String dir, String name) {
        File file = new File(dir, name);
        if (name.startsWith(".")) {
            File[] files = new File(dir).listFiles((d, n) -> n.endsWith(name));
            file = files == null || files.length == 0 ? null : files[0];
        }
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
