/*
 * Callback with one method taking two ints, current and total, and another taking a list of files.
 */
package com.nn.nnvideo.myinterface;

import java.io.File;
import java.util.List;

public interface DownloadSourceI {
    void downloadSourceIng(int current,int total);
    void downloadSourceResult(List<File>fileList);
}
