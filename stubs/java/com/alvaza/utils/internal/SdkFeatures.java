package com.alvaza.utils.internal;

import android.os.Build;

import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.AnimationObject;
import com.alvaza.models.MediaObject;
import com.alvaza.utils.MiscUtils;

import java.util.List;

/**
 * Stand-in for the video engine's feature switches: a media's own key-frame animations become
 * animations of its picture (each from its time to the next), and whether paths can be unioned.
 */
public class SdkFeatures {
    public static void addMediaAnimations(MediaObject media, float ratio, ImageObject image, List<VisualM.AnimationObject> out) {
        List<AnimationObject> list = media.getAnimationList();
        if (list == null) {
            return;
        }
        for (int i = 0; i + 1 < list.size(); i++) {
            VisualM.AnimationObject a = new VisualM.AnimationObject();
            a.setTimeRange(MiscUtils.s2ms(list.get(i).getAtTime() * ratio), MiscUtils.s2ms(list.get(i + 1).getAtTime() * ratio));
            out.add(a);
        }
    }

    /** Path.op is there from API 19. */
    public static boolean isPathOpSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
