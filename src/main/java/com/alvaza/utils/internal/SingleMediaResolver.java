/*
 * Decides whether an export can reuse one source media item as it is. It returns that MediaObject
 * only when the project holds exactly one scene with exactly one media whose internal object
 * reports canExportDirectly, and nothing else changes the output. Any rotation, reversal, music,
 * watermark, trailer, custom drawing or tList entry rejects the export up front. The checks on
 * size, duration and overlay lists run only after a candidate is found. A null result means no
 * single media qualifies.
 */
package com.alvaza.utils.internal;

import com.alvaza.Music;
import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.models.BlendEffectObject;
import com.alvaza.models.CustomDrawObject;
import com.alvaza.models.DewatermarkObject;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.alvaza.models.Trailer;
import com.alvaza.models.WatermarkBuilder;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.models.internal.MaskLayer;
import com.alvaza.models.internal.PipBase;
import com.alvaza.models.internal.TopLayerObject;

import java.util.List;

public class SingleMediaResolver {
    public static MediaObject resolve(float videoRatio,
                                      int exportWidth,
                                      int rotation, boolean reverse,
                                      List<Music> musics, WatermarkBuilder wb, Trailer trailer,
                                      List<Scene> scenes,
                                      int totalDuration, List<PipBase> pipList, List<CaptionLiteObject> effectCaptionList,
                                      List<DewatermarkObject> windowList, List<BlendEffectObject> blendList,
                                      List<AnimationEffects> aeList, List<MaskLayer> postMaskList,
                                      List<TopLayerObject> topLayerList, List<CustomDrawObject> customDrawList,
                                      List<MaskLayer> tList) {
        MediaObject resolved = null;
        if (tList != null && tList.size() > 0)
            return null;
        if (customDrawList != null && customDrawList.size() > 0)
            return null;
        if (rotation != 0)
            return null;
        if (reverse)
            return null;
        if (musics != null && musics.size() > 0)
            return null;
        if (wb != null)
            return null;
        if (trailer != null)
            return null;
        // scenes must not be null, unlike the lists above, which are null-checked.
        if (scenes.size() == 1) {
            List<MediaObject> mediaObjects = scenes.get(0).getAllMedia();
            if (mediaObjects != null && mediaObjects.size() == 1) {
                MediaObject item = mediaObjects.get(0);
                if (item.getInternalObj().canExportDirectly()) {
                    resolved = item;
                }
            }
        }
        if (resolved != null) {
            // The width must equal exportWidth exactly and the aspect ratio must equal videoRatio
            // by exact float comparison; for example, 1920x1080 matches only a videoRatio equal to
            // 1920f / 1080.
            if (resolved.getWidth() != exportWidth || (float) resolved.getWidth() / resolved.getHeight() != videoRatio)
                return null;
            // A totalDuration of 0 places no limit on duration.
            if (totalDuration != 0 && totalDuration != resolved.getIntrinsicDuration())
                return null;
            // Each overlay list blocks the export only when it is non-null and non-empty.
            if (pipList != null && pipList.size() > 0)
                return null;
            if (effectCaptionList != null && effectCaptionList.size() > 0)
                return null;
            if (windowList != null && windowList.size() > 0)
                return null;
            if (blendList != null && blendList.size() > 0)
                return null;
            if (aeList != null && aeList.size() > 0)
                return null;
            if (postMaskList != null && postMaskList.size() > 0)
                return null;
            if (topLayerList != null && topLayerList.size() > 0)
                return null;
        }
        return resolved;
    }
}
