/*
 * Implements VisualCallback on top of an MGroup: add and remove put items into or out of the group
 * and set its changed flag, and refresh marks it changed. add always returns false and remove
 * always returns true, even when nothing happens because an argument or the group is null.
 */
package com.alvaza.utils.internal.caption;

import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VisualM;

public class GroupVisualCallback implements VisualCallback {


    private MGroup group;

    public GroupVisualCallback(MGroup  group){
        this.group = group;
    }

    @Override
    public boolean add(VisualM visualM, VisualM templateVisualM, boolean useUpdateViews, boolean isSceneChange) {
        if (visualM == null || group == null) {
            return false;
        }
        group.add(visualM);
        // templateVisualM and useUpdateViews are unused; the changed flag simply takes the value
        // of isSceneChange.
        group.setChanged(isSceneChange);
        return false;
    }

    @Override
    public boolean remove(VisualM visualI, boolean useUpdate) {
        if (visualI == null || group == null) {
            return true;
        }
        group.remove(visualI);
        group.setChanged(useUpdate);
        return true;
    }

    @Override
    public void refresh() {
        if (group == null) {
            return;
        }
        group.setChanged(true);
    }
}
