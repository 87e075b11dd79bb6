package com.nn.nnvideo.ui.fun;

/**
 * The material details screen. Only its compression contract is here so far (CompressVideoUtil
 * reports to it); the screen itself belongs to the live-room materials work.
 */
public class MaterialDetailsActivity {
    /** Hears where the compressed video was saved. */
    public interface CompressListener {
        void onCompress(String savePath);
    }
}
