/*
 * Callback that receives the file CommonUtil.getFile resolves, whether local or downloaded.
 */
package com.nn.rdtdvideo.live;

import java.io.File;

public interface ComUtilInterface {
    void getFile(File file);
}
