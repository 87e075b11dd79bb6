// Stand-in for the Alibaba Cloud live push SDK (com.alivc.live.pusher), which no registry here serves.
package com.alivc.live.pusher;

import android.content.Context;

/** Loading the SDK's native part: nothing to load here. */
public final class AlivcLivePushInstance {
    private AlivcLivePushInstance() {}

    public static void loadInstance(Context context) {
    }
}
