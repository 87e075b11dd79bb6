// Stand-in for the Alibaba Cloud live push SDK (com.alivc.live.pusher), which no registry here serves.
package com.alivc.live.pusher;

/** Push statistics: frames and bytes sent so far. */
public class AlivcLivePushStatsInfo {
    public long videoFrames;
    public long audioFrames;
    public long bytes;
}
