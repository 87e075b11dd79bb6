package com.alvaza.recorder.api;

/**
 * Stand-in for the recorder engine's handle on an AE fragment drawn over the recording.
 */
public interface RecorderAEFragmentCtrl {
    /** How the fragment plays: from, to (seconds) and whether it loops. */
    class Parameters {
        public float start;
        public float end = -1;
        public boolean loop;
    }
}
