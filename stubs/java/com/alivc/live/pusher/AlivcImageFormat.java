// Stand-in for the Alibaba Cloud live push SDK (com.alivc.live.pusher), which no registry here serves.
package com.alivc.live.pusher;

public enum AlivcImageFormat {
    IMAGE_FORMAT_RGBA
}
