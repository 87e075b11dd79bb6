package com.pelvovik.model;

import com.pelvovik.utils.CommonStyleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the live SDK's sticker or caption style: the video SDK's (id, category, icon,
 * package, folder, frames) with its id on the resource server, kind, size, length (ms) and the
 * time ranges its frames loop over.
 */
public class StyleInfo extends com.dalrivio.publik.model.StyleInfo {
    public String resourceId;
    public CommonStyleUtils.STYPE st;
    public int du;
    public int w;
    public int h;
    public final List<TimeArray> timeArrays = new ArrayList<>();
    private final boolean stickerStyle;
    private final boolean captionStyle;

    /** stickerStyle: a sticker's style; captionStyle: a caption's style. */
    public StyleInfo(boolean stickerStyle, boolean captionStyle) {
        this.stickerStyle = stickerStyle;
        this.captionStyle = captionStyle;
    }
}
