/*
 * Checks the timing that the effect generators and the media animation helper produce, all in
 * milliseconds. The move generator splits its span into slots, and the repeat generator splits a
 * clip around its range. The helper turns a media object's in and out animations into timed
 * entries.
 */
package com.alvaza.utils.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.MediaObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Timing rules of the engine's effect generators and of media animations. */
@RunWith(RobolectricTestRunner.class)
public class EffectTimingTest {

    @Test
    public void moveEffectFadesAndMovesInTheFirstHalfOfEachSlot() {
        // A 1.2 span gives three 500 ms slots starting at 0, 500 and 1000. Each slot yields two
        // effects: an even-index effect over the slot's first half, followed by a MOVE.
        List<AnimationEffects> list = new MoveEffectGenerator().generate(0, 1.2f, null);
        assertEquals(6, list.size());
        // The third slot is cut to 1200 rather than 1250 because the span ends there.
        int[][] slots = {{0, 250}, {500, 750}, {1000, 1200}};
        for (int i = 0; i < 3; i++) {
            assertEquals(slots[i][0], list.get(i * 2).getTimelineStart());
            assertEquals(slots[i][1], list.get(i * 2).getTimelineEnd());
            assertEquals(VisualM.AnimationType.MOVE, list.get(i * 2 + 1).getAnimationType());
        }
        assertEquals(0.167f, list.get(1).getMoveTo().left, 0.001f);
    }

    @Test
    public void repeatEffectSplitsTheClipAroundItsRange() {
        VideoObject clip = new VideoObject(6000);
        clip.setTimeline(0, 6000);
        List<VisualM> list = new ArrayList<>();
        list.add(clip);
        // The repeat range of 1 to 2 seconds becomes 1000–2000 ms on a 6000 ms clip. The clip is
        // split into three: before, the repeat, and after.
        list = new RepeatEffectGenerator().generate(null, 0, list, 1f, 2f);
        assertEquals(3, list.size());
        VideoObject before = (VideoObject) list.get(0), repeat = (VideoObject) list.get(1), after = (VideoObject) list.get(2);
        assertEquals(1000, before.getTimelineEnd());
        assertEquals(1000, repeat.getTimelineStart());
        assertEquals(2000, repeat.getTimelineEnd());
        assertEquals(2f, repeat.getSpeed(), 0);
        assertTrue(repeat.isRepeat());
        // The part after the repeat trims its source from 2000, so it resumes where the repeated
        // range ended, and it returns to speed 1.
        assertEquals(2000, after.getTrimStart());
        assertEquals(6000, after.getTimelineEnd());
        assertEquals(1f, after.getSpeed(), 0);
    }

    @Test
    public void inAndOutAnimationsUseMillisecondsAlike() {
        MediaObject media = new MediaObject(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        media.setAnimation_3(1, 7, 0, 0);
        media.setAnimation_3(2, 8, 1f, 1.5f);
        List<VisualM.AnimationObject> list = new ArrayList<>();
        // With a 4000 ms length, the first animation is expected to cover 0–4000 and the second
        // the last 500 ms, 3500–4000.
        AnimationHelper.addAnimations(list, media, 4000, false);
        assertEquals(2, list.size());
        assertEquals(0, list.get(0).getStart());
        assertEquals(4000, list.get(0).getEnd());
        assertEquals(3500, list.get(1).getStart());
        assertEquals(4000, list.get(1).getEnd());
        assertEquals(8, list.get(1).id);
    }
}
