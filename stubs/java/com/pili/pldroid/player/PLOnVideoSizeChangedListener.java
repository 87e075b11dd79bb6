// Stand-in for the video player SDK com.pili.pldroid.player, which no registry here serves: the
// one interface the app uses.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
