/*
 * Sets a horizontal flip on the first media object of the current scene, or clears it. Both
 * methods cast context to VideoQuickBaseActivity, so they need that activity. addFlipAction pauses
 * the player, sets the flip, reloads and then reports success. clearFlip only resets the flip type
 * and does not reload.
 */
package com.nn.rdtdvideo.option;

import android.content.Context;

import com.nn.rdtdvideo.AutoVideoI;
import com.nn.rdtdvideo.VideoQuickBaseActivity;
import com.alvaza.models.FlipType;
import com.alvaza.models.MediaObject;
import com.dalrivio.publik.IVideoEditorHandler;

public class FlipUtil {
    private static String TAG = "ActionUtil";

    public static void addFlipAction(Context context, IVideoEditorHandler iVideoEditorHandler, AutoVideoI autoVideoI) {
        if (iVideoEditorHandler == null) {
            if (autoVideoI != null) {
                autoVideoI.fail("左右翻转");
            }
            return;
        }
        // Pausing first keeps the player still while the media object changes; the reload below
        // then applies the flip.
        iVideoEditorHandler.pause();
        VideoQuickBaseActivity activity = (VideoQuickBaseActivity) context;

        MediaObject mediaObject = activity
                .getScene(activity.getCurrentIndex())
                .getAllMedia().get(0);
        if (mediaObject != null) {
            mediaObject.setFlipType(FlipType.FLIP_TYPE_HORIZONTAL);
        }
        iVideoEditorHandler.reload(false);
        if (autoVideoI != null) {
            autoVideoI.success("左右翻转");
        }
    }

    public static void clearFlip(Context context, IVideoEditorHandler iVideoEditorHandler) {
        VideoQuickBaseActivity activity = (VideoQuickBaseActivity) context;
        MediaObject mediaObject = activity
                .getScene(activity.getCurrentIndex())
                .getAllMedia().get(0);
        if (mediaObject != null) {
            mediaObject.setFlipType(FlipType.FLIP_TYPE_NONE);
        }
    }
}
