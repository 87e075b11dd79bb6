/*
 * Callback with a success method receiving a File and a failure method taking no arguments.
 */
package com.nn.nnvideo.myinterface;

import java.io.File;

public interface DownloadI {
    void downloadSuccess(File file);
    void downloadFail();

}
