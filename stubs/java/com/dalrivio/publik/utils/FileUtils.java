package com.dalrivio.publik.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the video SDK's file helpers.
 */
public class FileUtils {
    public static boolean isExist(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    public static boolean isExist(File file) {
        return file != null && file.exists();
    }

    /**
     * Unpacks the zip into folder.
     *
     * @return the folder
     */
    public static String unzip(String zip, String folder) throws IOException {
        File dir = new File(folder);
        dir.mkdirs();
        String top = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                File out = new File(dir, e.getName());
                if (!out.getCanonicalPath().startsWith(top)) {
                    throw new IOException("entry outside the folder: " + e.getName());
                }
                if (e.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream o = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        o.write(buffer, 0, n);
                    }
                }
            }
        }
        return dir.getAbsolutePath();
    }
}
