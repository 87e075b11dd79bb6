package com.alvaza;

import com.alvaza.models.MVInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the video engine's entry for MV themes: registering reads the package's config.json
 * (aspect, head and tail seconds) and hands out the next id. There is no renderer behind it.
 */
public class AlvaZa {
    private static int nextId = 1;
    private static final java.util.Map<Integer, MVInfo> REGISTERED = new java.util.HashMap<>();

    /** A registered MV by id, or null. */
    static synchronized MVInfo getMV(int id) {
        return REGISTERED.get(id);
    }

    /**
     * @param path a downloaded MV package (zip)
     * @return null when the package holds no config.json
     */
    public static synchronized MVInfo registerMV(String path) throws IOException, JSONException {
        try (ZipFile zip = new ZipFile(path)) {
            ZipEntry entry = zip.getEntry("config.json");
            if (entry == null) {
                return null;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    text.write(buffer, 0, n);
                }
                JSONObject config = new JSONObject(new String(text.toByteArray(), StandardCharsets.UTF_8));
                MVInfo info = new MVInfo(nextId++, (float) config.getDouble("aspect"), (float) config.optDouble("head", 0),
                        (float) config.optDouble("last", 0));
                REGISTERED.put(info.getId(), info);
                return info;
            }
        }
    }
}
