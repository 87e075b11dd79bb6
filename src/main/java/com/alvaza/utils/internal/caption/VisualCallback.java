/*
 * Callback through which captions add, remove and refresh visual items; GroupVisualCallback backs
 * it with an MGroup.
 */
package com.alvaza.utils.internal.caption;

import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.internal.Refreshable;

public interface VisualCallback extends Refreshable {
    public boolean add(VisualM visualM, VisualM templateVisualM, boolean useUpdateViews, boolean isSceneChange);

    public boolean remove(VisualM visualI, boolean useUpdate);

}
