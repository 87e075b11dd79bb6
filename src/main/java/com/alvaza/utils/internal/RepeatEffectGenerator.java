/*
 * Splits a single video into up to three consecutive timeline pieces so that a chosen span repeats
 * at double speed. The pieces are a lead-in at normal speed, the effect span at twice the clip
 * speed with repeat on, and a tail whose speed is set so the remaining trim fills the remaining
 * timeline. A list with more than one item, or with no video found, is returned unchanged.
 * Otherwise the given list is cleared and refilled in place, and each piece is also bound to the
 * media object when one is given.
 */
package com.alvaza.utils.internal;

import android.util.Log;

import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.MediaObject;

import java.util.List;

class RepeatEffectGenerator implements TimeEffectFactory.Generator {

    String tag = "RepeatTimeEffectGenerator";

    @Override
    public List<VisualM> generate(MediaObject mediaObject, float offset, List<VisualM> list, float start, float end, Object... bindObj) {
        if (list.size() > 1)
            return list;
        int ms = (int) (start * 1000);
        int em = (int) (end * 1000);
        int duration = em - ms;
        VideoObject example = TimeEffectFactory.findVideo(list);
        if (example == null)
            return list;
        float ds = example.getSpeed();
        int videoDuration = example.getDuration();
        example.reset();
        list.clear();
        int begin = example.getTimelineStart();
        // A timeline end of 0 counts as unset and falls back to the video duration.
        int stop = example.getTimelineEnd() == 0 ? videoDuration : example.getTimelineEnd();
        int index = begin + 0;
        VideoObject item = TimeEffectFactory.copyVideo(example);
        int inTime = example.getTrimStart();
        // Part before the effect range plays normally
        if (ms > 0) {
            inTime = example.getTrimStart();
            // inTime moves forward by the lead-in's source length, its timeline ms times the
            // speed, so the effect piece starts where the lead-in stopped. Example: trimStart 0,
            // start 2 s and speed 1 give trim 0..2000.
            item.setTrim(inTime, inTime = (int) (inTime + ms * ds));
            item.setTimeline(index, index = Math.min(index + ms, stop));
            if (mediaObject != null)
                mediaObject.addBindedImageObjectInternal(item, offset);
            list.add(item);
        }
        // Effect range plays at double speed with repeat enabled
        item = TimeEffectFactory.copyVideo(example);
        item.setTrim(inTime, (int) (inTime + duration * ds));
        // The effect piece ends at begin plus end ms, capped at stop.
        item.setTimeline(index, index = Math.min(stop, begin + em));
        final float t = 2f;
        item.setSpeed(ds * t);
        item.setRepeat(true);
        if (mediaObject != null)
            mediaObject.addBindedImageObjectInternal(item, offset);
        list.add(item);
        int currentInTime = item.getTrimEnd();

        // Remainder is stretched to fill the rest of the timeline
        if (em < videoDuration && index < stop) {
            item = TimeEffectFactory.copyVideo(example);
            item.setTrim(currentInTime, example.getTrimEnd());
            item.setTimeline(index, stop);
            // Source length over timeline length. Example: 4000 ms of remaining trim over 2000 ms
            // of timeline gives speed 2.
            item.setSpeed((item.getTrimEnd() - item.getTrimStart() + 0f) / (item.getTimelineEnd() - item.getTimelineStart()));
            if (mediaObject != null)
                mediaObject.addBindedImageObjectInternal(item, offset);
            list.add(item);
        }
        for (int i = 0; i < list.size(); i++)
            Log.e(tag, "onGenerateEffect: " + i + "/" + list.size() + " :" + list.get(i));
        return list;
    }
}
