package com.alvaza.utils.internal;

import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.MediaObject;

import java.util.List;

/**
 * Stand-in for the video engine's factory of time effects (repeat, slow motion …): the clip a list
 * of visuals holds, a copy of a clip, and the generator contract (pieces for start..end seconds).
 */
public class TimeEffectFactory {
    public interface Generator {
        List<VisualM> generate(MediaObject media, float offset, List<VisualM> list, float start, float end, Object... bindObj);
    }

    /** The first clip in the list, or null. */
    public static VideoObject findVideo(List<VisualM> list) {
        for (VisualM v : list) {
            if (v instanceof VideoObject) {
                return (VideoObject) v;
            }
        }
        return null;
    }

    /** A clip of the same source with the same trim, timeline, speed and repeat. */
    public static VideoObject copyVideo(VideoObject video) {
        VideoObject copy = new VideoObject(video.getDuration());
        copy.setTrim(video.getTrimStart(), video.getTrimEnd());
        copy.setTimeline(video.getTimelineStart(), video.getTimelineEnd());
        copy.setSpeed(video.getSpeed());
        copy.setRepeat(video.isRepeat());
        return copy;
    }
}
