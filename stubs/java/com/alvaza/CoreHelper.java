package com.alvaza;

import android.graphics.Typeface;

import com.alvaza.models.MVInfo;
import com.alvaza.models.mv.MVData;

/**
 * Stand-in for the video engine's core helpers: the MV in use by id (from those registered
 * through AlvaZa) and a font by name (a font file, else the default face).
 */
public class CoreHelper {
    public static MVData getCurrentMV(int id) {
        MVInfo info = AlvaZa.getMV(id);
        return info == null ? null : new MVData(info);
    }

    public static Typeface getTTFace(String name) {
        if (name != null && new java.io.File(name).isFile()) {
            return Typeface.createFromFile(name);
        }
        return Typeface.DEFAULT;
    }
}
