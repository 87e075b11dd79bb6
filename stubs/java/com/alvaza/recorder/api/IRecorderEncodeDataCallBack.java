// Stand-in for the video SDK's recorder (com.alvaza.recorder.api), which can't be had: the callback
// that receives the recorder's encoded picture and sound.
package com.alvaza.recorder.api;

import java.nio.ByteBuffer;

public interface IRecorderEncodeDataCallBack {
    void onGetVideoEncodeData(long ptr, int size, int width, int height, int stride, long pts);

    void onGetAudioEncodeData(long ptr, int size, int sampleRate, int channels, long pts);

    void onGetVideoEncodeData(ByteBuffer byteBuffer, int size, int width, int height, int stride, long pts);

    void onGetAudioEncodeData(ByteBuffer byteBuffer, int size, int sampleRate, int channels, long pts);

    int flag();
}
