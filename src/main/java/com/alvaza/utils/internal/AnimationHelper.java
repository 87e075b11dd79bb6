/*
 * Builds the timed animation list for a visual from a media item's opening and closing animations
 * and its mask, then hands that list to the visual. addAnimations turns slots 1 and 2 of an
 * Animatable into at most two AnimationObjects: the first uses its own start and end or spans the
 * whole clip, and the second ends exactly at stop. applyMaskEffects either binds mask media onto
 * the media's bound ImageObject or, for a mask with a positive id, appends key-frame segments
 * built by buildMaskFrames. The gray-media flag on the mask records a binding so that a later call
 * can clear it. scaleRect maps a normalized rectangle to preview pixels.
 */
package com.alvaza.utils.internal;

import android.graphics.RectF;

import com.alvaza.BaseVirtual;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.MaskObject;
import com.alvaza.models.MediaObject;
import com.alvaza.models.internal.SimpleAnimation;
import com.alvaza.models.internal.animation.Animatable;
import com.alvaza.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {
    /**
     * Media-specific animations are added only for a MediaObject whose visual is not a group, so a
     * group receives just the slot 1 and slot 2 animations.
     */
    public static void applyAnimation(Animatable<?> imageObject, VisualM visual, int stop) {
        ArrayList<VisualM.AnimationObject> animations = new ArrayList<>();
        if (!(visual instanceof MGroup) && imageObject instanceof MediaObject) {
            float ratio = 1f;
            SdkFeatures.addMediaAnimations(((MediaObject) imageObject), ratio, (ImageObject) visual, animations);
        }
        // Runs in every case, after any media animations, so the list holds media animations first
        // and then the opening and closing ones.
        AnimationHelper.addAnimations(animations, imageObject, stop, false);
        // With a null visual the list is built and then dropped.
        if (visual != null)
            visual.setAnimations(animations);
    }

    /**
     * Unlike the Animatable overload, this one applies mask effects but never calls addAnimations,
     * so slot 1 and slot 2 animations are not added here.
     */
    public static void applyAnimation(MediaObject mediaObject, VisualM visual, int stop) {
        ArrayList<VisualM.AnimationObject> animations = new ArrayList<>();

        // Mask effects are applied even when the visual is not an ImageObject. stop (ms) is passed
        // as the mask duration (s).
        if (visual instanceof ImageObject) {
            float ratio = 1f;
            SdkFeatures.addMediaAnimations(mediaObject, ratio, (ImageObject) visual, animations);
        }

        applyMaskEffects(animations, mediaObject.getMaskObject(), mediaObject, MiscUtils.ms2s(stop), visual);
        if (visual != null)
            visual.setAnimations(animations);

    }

    /**
     * Slot 1 is placed from the clip start and slot 2 against the clip end. Example: with stop
     * 5000 and a slot 2 duration that s2ms turns into 1000, the closing range is 4000..5000.
     */
    public static void addAnimations(List<VisualM.AnimationObject> animations, Animatable<?> imageObject, int stop, boolean mirrorType) {
        SimpleAnimation base = imageObject.getAnimation(1);
        // A negative duration drops the slot 1 animation unless isKok() is set, while a zero
        // duration is still accepted.
        if (base != null && (base.getDuration() >= 0 || base.isKok())) {
            VisualM.AnimationObject animationObject = new VisualM.AnimationObject();
            // Kok and zero-duration animations cover 0..stop; any other uses its own start and end
            // converted with s2ms.
            if (base.isKok() || base.getDuration() == 0)
                animationObject.setTimeRange(0, stop);
            else {
                animationObject.setTimeRange(MiscUtils.s2ms(base.getStart()), MiscUtils.s2ms(base.getEnd()));
            }
            animationObject.id = base.getAnimId();
            if (base.isScreen())
                animationObject.addFlag(2);
            animationObject.setCycleDuration(MiscUtils.s2ms(base.getCycleDuration()));
            if (mirrorType)
                animationObject.addFlag(4);
            else
                animationObject.setFlags(1, 7 | 8);
            animations.add(animationObject);
        }
        base = imageObject.getAnimation(2);

        // Slot 2 needs a strictly positive duration, unlike slot 1, and its start is stop minus
        // that duration.
        if (base != null && base.getDuration() > 0) {
            VisualM.AnimationObject animationObject = new VisualM.AnimationObject();
            animationObject.setCycleDuration(MiscUtils.s2ms(base.getCycleDuration()));
            animationObject.setTimeRange(stop - MiscUtils.s2ms(base.getDuration()), stop);
            animationObject.id = base.getAnimId();
            if (base.isScreen())
                animationObject.addFlag(2);
            if (mirrorType)
                animationObject.addFlag(4);
            else
                animationObject.setFlags(1, 7 | 8);
            animations.add(animationObject);
        }
    }

    /**
     * Mask frames are added before the animations. visual must not be null here.
     */
    public static void applyMask(MediaObject mediaObject, MaskObject maskObject, float duration, VisualM visual, int stop) {
        ArrayList<VisualM.AnimationObject> animations = new ArrayList<>();
        applyMaskEffects(animations, maskObject, mediaObject, duration, visual);
        // mediaObject is passed as the Animatable, so its slot animations follow the mask entries
        // in the list.
        addAnimations(animations, mediaObject, stop, false);
        visual.applyAnimations(animations, true);
    }

    /**
     * A null mask does nothing. When the mask file exists, its media is bound to the image, as a
     * single mask in legacy mode or as frames otherwise, and nothing is added to animations. A
     * missing file with a positive mask id appends frame segments to animations instead.
     * Otherwise, previously bound gray media is cleared.
     */
    private static void applyMaskEffects(final List<VisualM.AnimationObject> animations, MaskObject maskObject, MediaObject mediaObject, final float duration, VisualM visual) {
        if (maskObject != null && MiscUtils.existsFile(EnhanceVideoEditor.getContext(), maskObject.getMediaPath())) {
            // Blending is switched on before the image lookup, so it is enabled even when no
            // ImageObject is bound.
            mediaObject.setBlendEnabled(true);
            ImageObject image = mediaObject.getBindedImageObject();
            if (image != null) {
                // Marks that mask media is bound; the last branch below reads this flag to know it
                // must unbind.
                maskObject.setGrayMedia(true);
                image.setMaskEnabled(true);
                if (maskObject.isLegacyMode())
                    image.setMaskMedia(maskObject.getMediaPath(), 0, 0xFF, maskObject.getClipRectF());
                else {
                    // In this mode the frames go to the image together with the mask path and the
                    // repeat setting.
                    final List<VisualM.AnimationObject> list = buildMaskFrames(maskObject, duration);
                    image.setMaskFrames(maskObject.getMediaPath(), maskObject.isRepeat(), list);
                }
            }
        } else if (maskObject != null) {
            // A file-less mask with a positive id animates through the visual's own list, so any
            // media mask on the image is cleared and the gray flag is reset.
            if (maskObject.getMaskId() > 0) {
                if (visual != null)
                    visual.setMaskEnabled(true);
                mediaObject.setBlendEnabled(true);
                ImageObject image = mediaObject.getBindedImageObject();
                if (image != null) {
                    maskObject.setGrayMedia(false);
                    image.setMaskMedia((String) null, 0, 0, (RectF) null);
                }
                animations.addAll(buildMaskFrames(maskObject, duration));
            } else if (maskObject.isGrayMedia()) {
                // Reached only when the mask has no file and no positive id but earlier gray media
                // is still bound; resetting the flag makes this unbinding happen once.
                ImageObject image = mediaObject.getBindedImageObject();
                if (image != null) {
                    maskObject.setGrayMedia(false);
                    image.setMaskMedia((String) null, 1, 0xFF, (RectF) null);
                }
            }
        }
    }

    /**
     * Turns key frames into segments that each run from one frame's time to the next, skipping
     * frames at or after duration. Example: frames at 0 s and 1 s with duration 3 s give 0..1000
     * towards frame 1, then 1000..3000 towards a frame built from the mask's current state, if
     * s2ms multiplies by 1000. With no frames the list holds only maskObject.build().
     */
    private static List<VisualM.AnimationObject> buildMaskFrames(MaskObject maskObject, float duration) {
        final List<VisualM.AnimationObject> list = new ArrayList<>();
        final List<MaskObject.KeyFrame> frames = maskObject.getFrameList();
        if (frames != null && frames.size() > 0) {
            final int s = MiscUtils.s2ms(duration);
            for (int i = 0; i < frames.size(); i++) {
                MaskObject.KeyFrame frame = frames.get(i);
                int pos = MiscUtils.s2ms(frame.getAtTime());
                if (pos < s) {
                    MaskObject.KeyFrame to;
                    if (i < frames.size() - 1)
                        to = frames.get(i + 1);
                    else {
                        // Last frame animates towards the mask's current state
                        to = new MaskObject.KeyFrame(duration);
                        to.setAngle(maskObject.getAngle()).setCenter(maskObject.getCenter())
                                .setCornerRadius(maskObject.getCornerRadius()).setDisf(maskObject.getDisf())
                                .setFeather(maskObject.getFeather()).setInvert(maskObject.isInvert()).setSize(maskObject.getSize());
                    }
                    VisualM.AnimationObject animation = frame.build(to);
                    // The last frame always ends at the clip duration; the others end at the next
                    // frame's time, which may lie past s.
                    animation.setTimeRange(pos, i == frames.size() - 1 ? s : MiscUtils.s2ms(to.getAtTime()));
                    // Every segment carries the mask id, which ties it to this mask.
                    animation.id = maskObject.getMaskId();
                    list.add(animation);
                    // Stops once the target frame sits exactly at duration, using an exact float
                    // comparison.
                    if (to.getAtTime() == duration)
                        break;
                }
            }
        } else
            list.add(maskObject.build());
        return list;
    }

    /**
     * Works on a copy, so the caller's rect is unchanged, and null comes back as null. Example:
     * (0.25, 0, 0.75, 1) on a 640x360 preview becomes (160, 0, 480, 360).
     */
    public static RectF scaleRect(RectF rectF, BaseVirtual.Size previewSize) {
        if (rectF != null) {
            rectF = new RectF(rectF);
            rectF.left *= previewSize.width;
            rectF.right *= previewSize.width;
            rectF.top *= previewSize.height;
            rectF.bottom *= previewSize.height;
        }
        return rectF;
    }
}
