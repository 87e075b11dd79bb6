package com.dalrivio.publik.export;

import android.content.Context;
import android.graphics.RectF;

import com.alvaza.VirtualVideo;
import com.alvaza.models.caption.CaptionLiteObject;
import com.dalrivio.publik.model.FrameInfo;
import com.dalrivio.publik.model.StickerInfo;
import com.dalrivio.publik.model.StyleInfo;
import com.dalrivio.publik.net.StickerUtils;

/**
 * Stand-in for the video SDK's sticker export: puts each frame picture of the sticker's style into
 * the engine as an overlay at the sticker's place (fractions of the preview) over its time.
 */
public class StickerExportHandler {
    private final StickerInfo info;
    private final int previewWidth;
    private final int previewHeight;

    public StickerExportHandler(Context context, StickerInfo info, int previewWidth, int previewHeight) {
        this.info = info;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    public void export(VirtualVideo video) {
        StyleInfo style = StickerUtils.getInstance().getStyleInfo(info.getStyleId());
        if (style == null || previewWidth <= 0 || previewHeight <= 0) {
            return;
        }
        RectF r = info.getRectOriginal();
        RectF show = new RectF(r.left / previewWidth, r.top / previewHeight, r.right / previewWidth,
                r.bottom / previewHeight);
        for (int i = 0; i < style.frameArray.size(); i++) {
            FrameInfo frame = style.frameArray.valueAt(i);
            CaptionLiteObject o = new CaptionLiteObject(frame.pic, show);
            o.setTimelineRange(info.getStart() / 1000f, info.getEnd() / 1000f);
            video.addSubtitle(o);
            info.addLiteObject(o);
        }
    }
}
