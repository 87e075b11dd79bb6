// Stand-in for the video view library com.lhp.videocore, which no registry here serves.
package com.lhp.videocore;

public interface OnCompletionListener {
    void onCompletion();
}
