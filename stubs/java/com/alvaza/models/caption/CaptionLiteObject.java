package com.alvaza.models.caption;

import android.graphics.RectF;

import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.FlipType;
import com.alvaza.models.internal.PipBase;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Stand-in for the video engine's overlay: a picture (a sticker frame or a caption drawn to a
 * picture) or a text with its colour and size; where it shows (fractions of the frame) and when
 * (seconds), and the engine items it is bound to once applied.
 */
public class CaptionLiteObject extends PipBase {
    private final String path;
    private final RectF showRectF;
    private float start;
    private float end;
    private String text;
    private int textColor;
    private float textSize;

    public CaptionLiteObject(String path, RectF showRectF) {
        this.path = path;
        this.showRectF = showRectF;
    }

    /** A text caption: its colour (ARGB) and size (sp). */
    public CaptionLiteObject(String text, int color, float size, RectF showRectF) {
        this(null, showRectF);
        this.text = text;
        this.textColor = color;
        this.textSize = size;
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
        return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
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

    /** The text of a text caption, null for a picture. */
    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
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
