package com.dalrivio.publik.utils;

import android.graphics.Color;

import com.dalrivio.publik.model.FrameInfo;
import com.dalrivio.publik.model.StyleInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the video SDK's reader of a style package's config.json:
 * {"hint": text, "textColor": "#RRGGBB", "frames": [{"time": ms, "pic": file in the package}]}.
 */
public class CommonStyleUtils {
    public static void getConfig(File config, StyleInfo style) throws IOException, JSONException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(config)) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                text.write(buffer, 0, n);
            }
        }
        JSONObject o = new JSONObject(new String(text.toByteArray(), StandardCharsets.UTF_8));
        style.setHint(o.optString("hint", ""));
        if (o.has("textColor")) {
            style.setTextDefaultColor(Color.parseColor(o.getString("textColor")));
        }
        JSONArray frames = o.getJSONArray("frames");
        style.frameArray.clear();
        for (int i = 0; i < frames.length(); i++) {
            JSONObject f = frames.getJSONObject(i);
            FrameInfo frame = new FrameInfo();
            frame.time = f.optInt("time");
            frame.pic = new File(config.getParentFile(), f.getString("pic")).getAbsolutePath();
            style.frameArray.put(frame.time, frame);
        }
    }
}
