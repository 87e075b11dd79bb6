/*
 * Callback with no data that signals a refresh finished successfully.
 */
package com.nn.rdtdvideo.live;

public interface RefreshI {
    void refreshSuccess();
}
