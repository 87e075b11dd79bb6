// Stand-in for the Alibaba Cloud live push SDK (com.alivc.live.pusher), which no registry here serves.
package com.alivc.live.pusher;

/** The push settings: the app's own main stream (its picture and sound formats) and the resolution. */
public class AlivcLivePushConfig {
    boolean externMainStream;
    AlivcImageFormat imageFormat;
    AlivcSoundFormat soundFormat;
    AlivcResolutionEnum resolution;

    public void setExternMainStream(boolean extern, AlivcImageFormat imageFormat, AlivcSoundFormat soundFormat) {
        this.externMainStream = extern;
        this.imageFormat = imageFormat;
        this.soundFormat = soundFormat;
    }

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }
}
