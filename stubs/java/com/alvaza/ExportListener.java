package com.alvaza;

/**
 * Stand-in for the video engine's export listener, called on the main thread.
 */
public interface ExportListener {
    /**
     * @param result 0 when the file at path is complete, below 0 when the export failed
     */
    void onExportEnd(int result, String path);
}
