/*
 * Applies a random symmetric crop to the first media object of each scene, or resets that crop to
 * the full frame, then reloads the editor handler. addAutoCrop reports success or failure to
 * AutoVideoI, while clearAutoCrop reports nothing.
 */
package com.nn.rdtdvideo.option;

import android.content.Context;
import android.graphics.Rect;

import com.nn.rdtdvideo.AutoVideoI;
import com.nn.rdtdvideo.VideoQuickBaseActivity;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.dalrivio.publik.IVideoEditorHandler;

import java.util.List;
import java.util.Random;

public class CropUtil {

    public static void addAutoCrop(Context context, IVideoEditorHandler handler, AutoVideoI autoVideoI) {
        List<Scene> sceneList = ((VideoQuickBaseActivity) context).getSceneList();
        if (sceneList == null) {
            if (autoVideoI != null) {
                autoVideoI.fail("随机裁剪");
            }
            return;
        }
        // One inset between 40 and 59 is drawn per call and shared by every scene.
        int inset = new Random().nextInt(20) + 40;
        for (Scene sc : sceneList) {
            List<MediaObject> allMedia = sc.getAllMedia();
            // Only the first media object of a scene is cropped, and a scene with an empty media
            // list makes get(0) throw.
            MediaObject firstMedia = allMedia.get(0);
            int objectWidth = firstMedia.getWidth();
            int objectHeight = firstMedia.getHeight();
            // The height shrinks in the same ratio as the width, so the crop keeps the source
            // aspect. Example: 1920x1080 with inset 50 gives newH 1820/1.778 = 1023, startY 28 and
            // endY 1051.
            int newH = (int) ((objectWidth - inset * 2) / (objectWidth / (objectHeight * 1.0f)));
            int startY = (objectHeight - newH) / 2;
            int endY = startY + newH;
            // Left and right are trimmed by the inset. For example, width 1920 with inset 50 keeps
            // x from 50 to 1870.
            Rect clipRect = new Rect(inset, startY, objectWidth - inset, endY);
            firstMedia.setClipRect(clipRect);
        }
        handler.reload(false);
        if (autoVideoI != null) {
            autoVideoI.success("随机裁剪");
        }
    }

    /**
     * Sets each scene's first media clip back to its full width and height; a null scene list
     * returns without reload.
     */
    public static void clearAutoCrop(Context context, IVideoEditorHandler handler) {
        List<Scene> sceneList = ((VideoQuickBaseActivity) context).getSceneList();
        if (sceneList == null) {
            return;
        }
        for (Scene sc : sceneList) {
            List<MediaObject> allMedia = sc.getAllMedia();
            MediaObject firstMedia = allMedia.get(0);
            int objectWidth = firstMedia.getWidth();
            int objectHeight = firstMedia.getHeight();
            Rect clipRect = new Rect(0, 0, objectWidth, objectHeight);
            firstMedia.setClipRect(clipRect);
        }
        handler.reload(false);
    }

}
