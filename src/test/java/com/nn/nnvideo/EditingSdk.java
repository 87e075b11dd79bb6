package com.nn.nnvideo;

import com.dalrivio.api.BaseSdkEntry;

/** Lets a test count the editing SDK as initialised, which its refused key does not: the test begins behind that check. */
final class EditingSdk extends BaseSdkEntry {
    static void markInitialized() {
        setInitialized(true);
    }
}
