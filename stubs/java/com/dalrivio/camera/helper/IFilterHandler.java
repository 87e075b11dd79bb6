package com.dalrivio.camera.helper;

import com.alvaza.models.VisualFilterConfig;

/**
 * Stand-in for the camera SDK's filter panel host: the filter picked (id 0 is none), its position
 * in the list and its category.
 */
public interface IFilterHandler {
    void changeFilterLookup(VisualFilterConfig config, int position, String groupId);
}
