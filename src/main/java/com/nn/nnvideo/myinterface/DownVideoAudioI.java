/*
 * Callback whose one method delivers a list of files together with a list of AudioClipBean
 * objects.
 */
package com.nn.nnvideo.myinterface;

import com.nn.rdtdvideo.bean.AudioClipBean;

import java.io.File;
import java.util.List;

public interface DownVideoAudioI {
    void downResult(List<File> fileList, List<AudioClipBean>beanList);
}
