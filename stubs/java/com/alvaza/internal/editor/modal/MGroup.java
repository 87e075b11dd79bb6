package com.alvaza.internal.editor.modal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's group visual: an ordered list of visuals drawn as one.
 */
public class MGroup extends VisualM {
    private final List<VisualM> children = new ArrayList<>();

    public MGroup() {
        super(0);
    }

    public MGroup(List<VisualM> list) {
        this();
        children.addAll(list);
    }

    private int refId;

    /** Ties the group to a scene layer (VisualLayer.getRefId). */
    public void setRefId(int refId) {
        this.refId = refId;
    }

    public int getRefId() {
        return refId;
    }

    public void add(VisualM visual) {
        children.add(visual);
    }

    public void remove(VisualM visual) {
        children.remove(visual);
    }

    public int getCount() {
        return children.size();
    }

    public List<VisualM> getChildren() {
        return new ArrayList<>(children);
    }

    public void setLayoutChanged(boolean changed) {
        setChanged(changed);
    }

    /** The members leave the group. */
    public void ungroup() {
        children.clear();
    }

    @Override
    public MGroup setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        return this;
    }
}
