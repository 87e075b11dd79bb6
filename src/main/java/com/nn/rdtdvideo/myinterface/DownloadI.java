/*
 * Download callback: gets the file on success, or a failure notice.
 */
package com.nn.rdtdvideo.myinterface;

import java.io.File;

public interface DownloadI {
    void downloadSuccess(File file);
    void downloadFail();
}
