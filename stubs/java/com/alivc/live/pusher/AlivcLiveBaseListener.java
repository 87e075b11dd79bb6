// Stand-in for the Alibaba Cloud live push SDK (com.alivc.live.pusher), which no registry here serves.
package com.alivc.live.pusher;

/** Told the outcome of the SDK's licence check. */
public interface AlivcLiveBaseListener {
    void onLicenceCheck(int code, String message);
}
