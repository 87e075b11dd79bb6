package com.alvaza.models.caption;

import android.graphics.RectF;

import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.FlipType;
import com.alvaza.models.internal.PipBase;

import java.util.List;

/**
 * Stand-in for the video engine's picture overlay (a sticker frame or a caption drawn to a
 * picture): the picture, where it shows (fractions of the frame) and when (seconds), and the
 * engine items it is bound to once applied.
 */
public class CaptionLiteObject extends PipBase {
    private final String path;
    private final RectF showRectF;
    private float start;
    private float end;

    public CaptionLiteObject(String path, RectF showRectF) {
        this.path = path;
        this.showRectF = showRectF;
    }

    private List<SEO> bound;
    private List<AudioObject> boundAudios;
    private final FlipType flipType = FlipType.FLIP_TYPE_NONE;

    public void bindInternalObject(List<SEO> list) {
        bound = list;
    }

    public List<SEO> getBindInternalObject() {
        return bound;
    }

    @Override
    public Object getBindObject() {
        return bound;
    }

    public List<AudioObject> getBindInternalAudioList() {
        return boundAudios;
    }

    /** The visual right below the first one it is bound to. */
    public VisualM getInsertAtImp() {
        return previousOf(bound);
    }

    /** A caption drawn from text data carries its bytes; a picture caption has none. */
    public byte[] getBytes() {
        return null;
    }

    /** Whether its animation is a key-frame list (built by the engine itself). */
    public boolean isAnimTypeByAnimationList() {
        return false;
    }

    public FlipType getFlipType() {
        return flipType;
    }

    public void setTimelineRange(float start, float end) {
        this.start = start;
        this.end = end;
    }

    public String getPath() {
        return path;
    }

    public RectF getShowRectF() {
        return showRectF;
    }

    public float getTimelineStart() {
        return start;
    }

    public float getTimelineEnd() {
        return end;
    }
}
