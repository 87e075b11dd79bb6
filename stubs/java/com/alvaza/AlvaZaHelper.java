package com.alvaza;

import com.alvaza.models.customfilter.IEffect;

import java.io.File;

/**
 * Stand-in for the video engine's registry of effect packages: an unpacked package with a
 * config.json gets the next id. There is no renderer behind it.
 */
public class AlvaZaHelper {
    private static int nextId = 1000;

    /**
     * @param path the folder an effect package was unpacked into
     * @return null when it holds no config.json
     */
    public static synchronized IEffect registerEffect(String path) {
        if (path == null || !new File(path, "config.json").isFile()) {
            return null;
        }
        final int id = nextId++;
        return () -> id;
    }
}
