/*
 * Callbacks for live room menu actions; only onMusic carries data, a music path.
 */
package com.pelvovik.demo.live.listener;

public interface LiveMenuListener {
    void onHideMenu();
    void onSwitchCamera();
    void onSegment();
    void onFilter();
    void onBeauty();
    void onBackground();
    void onSubtitle();
    void onMusic(String musicPath);
    void onRecorder();
    void onCancel();
    void onExport();
}
