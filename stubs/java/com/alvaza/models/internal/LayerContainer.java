package com.alvaza.models.internal;

import com.alvaza.internal.editor.modal.MGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's layer container: the source it was made from and the groups
 * added to it.
 */
public class LayerContainer {
    public Object source;
    private final List<MGroup> groups = new ArrayList<>();

    public void addGroup(MGroup group) {
        groups.add(group);
    }
}
