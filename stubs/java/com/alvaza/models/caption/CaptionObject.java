package com.alvaza.models.caption;

import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.internal.PipBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the video engine's caption group: several lite captions shown together, and the
 * engine items each is bound to (by the caption's key).
 */
public class CaptionObject extends PipBase {
    private final List<CaptionLiteObject> list = new ArrayList<>();
    private HashMap<String, List<SEO>> bound;

    public CaptionObject(List<CaptionLiteObject> captions) {
        list.addAll(captions);
    }

    public List<CaptionLiteObject> getList() {
        return list;
    }

    public void bindInternalObject(HashMap<String, List<SEO>> map) {
        bound = map;
    }

    public HashMap<String, List<SEO>> getBindInternalObject() {
        return bound;
    }

    @Override
    public Object getBindObject() {
        return bound;
    }

    /** The visual right below the first bound one. */
    public VisualM getInsertAtImp() {
        if (bound != null) {
            for (List<SEO> seos : bound.values()) {
                if (seos != null && !seos.isEmpty()) {
                    return previousOf(seos);
                }
            }
        }
        return null;
    }
}
