package com.dalrivio.publik.model;

import com.alvaza.base.downfile.utils.DownLoadUtils;

/**
 * Stand-in for the video SDK's running download of a list item: its category, place and task.
 */
public class DownLoadInfo {
    private final int sortIndex;
    private final int position;
    private final DownLoadUtils task;

    public DownLoadInfo(int sortIndex, int position, DownLoadUtils task) {
        this.sortIndex = sortIndex;
        this.position = position;
        this.task = task;
    }
}
