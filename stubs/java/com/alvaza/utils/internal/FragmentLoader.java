package com.alvaza.utils.internal;

import android.content.Context;

import com.alvaza.recorder.modal.AEFragmentCtrl;

/**
 * Stand-in for the video engine's AE fragment loader (it decodes the fragment's layers for GL):
 * there is nothing to decode here.
 */
public class FragmentLoader {
    public void load(Context context, AEFragmentCtrl ctrl, boolean async, Object listener) {
    }
}
