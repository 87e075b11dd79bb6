// Stand-in for the video SDK's recorder (com.alvaza.recorder.api.RecorderCore), which can't be had.
// Only the peek stream the live push reads: the recorder keeps the one receiver of its encoded
// output; there is no camera or encoder here, so nothing is delivered to it.
package com.alvaza.recorder.api;

public final class RecorderCore {
    private static IRecorderEncodeDataCallBack peekCallBack;

    private RecorderCore() {}

    public static void startPeekRecord(IRecorderEncodeDataCallBack callBack) {
        peekCallBack = callBack;
    }
}
