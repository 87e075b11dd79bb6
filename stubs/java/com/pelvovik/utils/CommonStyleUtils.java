package com.pelvovik.utils;

import com.pelvovik.model.FrameInfo;
import com.pelvovik.model.StyleInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the live SDK's reader of a style package: config.json is
 * {"name", "width", "height", "centerX", "centerY", "frameArray": [{"time": ms, "pic": n}]}, the
 * frame n being the picture name + n + ".png" beside it.
 */
public class CommonStyleUtils {
    public enum STYPE {
        special, sub
    }

    /** Reads the package's config into the style; false when it cannot. */
    public static boolean getConfig(File config, StyleInfo style) {
        try {
            JSONObject o = new JSONObject(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
            String name = o.getString("name");
            style.w = o.optInt("width");
            style.h = o.optInt("height");
            JSONArray frames = o.getJSONArray("frameArray");
            style.frameArray.clear();
            for (int i = 0; i < frames.length(); i++) {
                JSONObject f = frames.getJSONObject(i);
                FrameInfo frame = new FrameInfo();
                frame.time = f.optInt("time");
                frame.pic = new File(config.getParentFile(), name + f.getInt("pic") + ".png").getAbsolutePath();
                style.frameArray.put(frame.time, frame);
            }
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    /** Whether the style's folder still holds its package; re-reads its config when it does. */
    public static boolean checkStyle(File dir, StyleInfo style) {
        File config = new File(dir, "config.json");
        style.isdownloaded = config.isFile() && getConfig(config, style);
        return style.isdownloaded;
    }
}
