package com.alvaza.models.internal;

import com.alvaza.models.Pip;
import com.alvaza.models.VisualFilterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's base of caption items: their filters.
 */
public abstract class PipBase implements Pip {
    private final List<VisualFilterConfig> filters = new ArrayList<>();

    public List getFilterList() {
        return filters;
    }

    /** The visual right below this item's first bound visual, or null when it is not placed. */
    protected static com.alvaza.internal.editor.modal.VisualM previousOf(List<? extends com.alvaza.internal.editor.modal.VisualM> list) {
        return list == null || list.isEmpty() ? null : list.get(0).getPrevious();
    }
}
