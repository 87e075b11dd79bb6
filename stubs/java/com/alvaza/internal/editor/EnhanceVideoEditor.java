package com.alvaza.internal.editor;

import android.content.Context;

import com.alvaza.internal.editor.modal.M;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's native editor core: it keeps the application context, the
 * renderers registered with it and the items applied to it; nothing is drawn.
 */
public class EnhanceVideoEditor {
    private static Context context;
    private final List<M> applied = new ArrayList<>();

    /** Something the engine asks to draw (e.g. text glyphs): a type and a request. */
    public interface Renderer {
        Object invoke(int type, int payload, Object data);

        int getType();
    }

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public void apply(M m) {
        m.apply(false);
        applied.add(m);
    }

    public List<M> getApplied() {
        return new ArrayList<>(applied);
    }
}
