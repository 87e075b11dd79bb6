package com.alvaza.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.exception.InvalidArgumentException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's media (a clip or a picture in a scene). It keeps every setting it
 * is given; its size and length come from the file's header (MediaProbe), a picture lasts 3 s.
 * Times are in seconds: the trim range is a range of the source, the timeline range where it plays
 * in its scene, and its duration is the trimmed length at its speed.
 */
public class MediaObject implements Parcelable, Pip, com.alvaza.models.internal.animation.Animatable<MediaObject> {
    private static final float PICTURE_SECONDS = 3f;

    private String mediaPath;
    private int width;
    private int height;
    private boolean image;
    private int originalAngle;
    private float intrinsicDuration;
    private Object tag;
    private float trimStart;
    private float trimEnd = -1;
    private float timelineFrom = -1;
    private float timelineTo = -1;
    private float speed = 1f;
    private RectF showRectF = new RectF(0, 0, 1, 1);
    private RectF clipRectF;
    private int angle;
    private int showAngle;
    private FlipType flipType = FlipType.FLIP_TYPE_NONE;
    private AspectRatioFitMode fitMode = AspectRatioFitMode.KEEP_ASPECTRATIO;
    private boolean audioMute;
    private MusicFilterType musicFilterType = MusicFilterType.MUSIC_FILTER_NORMAL;
    private boolean blendEnabled;
    private float alpha = 1f;
    private final List<VisualFilterConfig> filters = new ArrayList<>();

    public MediaObject(Context context, String path) throws InvalidArgumentException {
        MediaProbe probe = MediaProbe.of(context, path);
        if (probe == null) {
            throw new InvalidArgumentException("no media at " + path);
        }
        mediaPath = path;
        width = probe.width;
        height = probe.height;
        image = probe.image;
        intrinsicDuration = probe.image ? PICTURE_SECONDS : probe.duration;
    }

    public MediaObject(String path) throws InvalidArgumentException {
        this(null, path);
    }

    private final com.alvaza.models.internal.MediaInternal internal = new com.alvaza.models.internal.MediaInternal();

    /** The engine's side of this media: its visuals once built. */
    public com.alvaza.models.internal.MediaInternal getInternalObj() {
        return internal;
    }

    @Override
    public Object getBindObject() {
        return internal.getRootGroup();
    }

    /** The visual right below this media in the draw order, or null when it is not shown. */
    public com.alvaza.internal.editor.modal.VisualM getInsertAtImp() {
        return internal.getRootGroup() == null ? null : internal.getRootGroup().getPrevious();
    }

    public com.alvaza.internal.editor.modal.ImageObject getBindedImageObject() {
        return internal.getImage();
    }

    /** A media here carries no doodle. */
    public com.alvaza.doodle.Doodle getDoodle() {
        return null;
    }

    /** A media here carries no mask. */
    public MaskObject getMaskObject() {
        return null;
    }

    /** A clip piece the engine made of this media (a time effect) gets its picture visual. */
    public void addBindedImageObjectInternal(com.alvaza.internal.editor.modal.VideoObject piece, float offset) {
        internal.addPiece(piece);
    }

    public boolean isChildGroupEnabled() {
        return childGroup;
    }

    /** For a media the engine feeds itself (the camera): its parameters come later. */
    protected MediaObject() {
    }

    /** Type, length (s), size as it arrives and the turn it arrives with (0/90/180/270). */
    protected void applyMediaObjectParams(MediaType type, float duration, int width, int height, int angle) {
        image = type == MediaType.MEDIA_IMAGE_TYPE;
        intrinsicDuration = duration;
        this.width = width;
        this.height = height;
        originalAngle = angle;
    }

    protected int getOriginalAngle() {
        return originalAngle;
    }

    /** The size as it arrives, before its turn. */
    protected int getWidthInternal() {
        return width;
    }

    protected int getHeightInternal() {
        return height;
    }

    public MediaObject(Bitmap bitmap) {
        mediaPath = null;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        image = true;
        intrinsicDuration = PICTURE_SECONDS;
    }

    protected MediaObject(Parcel in) {
        mediaPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        image = in.readInt() == 1;
        intrinsicDuration = in.readFloat();
        trimStart = in.readFloat();
        trimEnd = in.readFloat();
        timelineFrom = in.readFloat();
        timelineTo = in.readFloat();
        speed = in.readFloat();
        showRectF = in.readParcelable(RectF.class.getClassLoader());
        clipRectF = in.readParcelable(RectF.class.getClassLoader());
        angle = in.readInt();
        showAngle = in.readInt();
        flipType = FlipType.values()[in.readInt()];
        fitMode = AspectRatioFitMode.values()[in.readInt()];
        audioMute = in.readInt() == 1;
        musicFilterType = MusicFilterType.values()[in.readInt()];
        blendEnabled = in.readInt() == 1;
        alpha = in.readFloat();
        tag = in.readValue(MediaObject.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(image ? 1 : 0);
        dest.writeFloat(intrinsicDuration);
        dest.writeFloat(trimStart);
        dest.writeFloat(trimEnd);
        dest.writeFloat(timelineFrom);
        dest.writeFloat(timelineTo);
        dest.writeFloat(speed);
        dest.writeParcelable(showRectF, flags);
        dest.writeParcelable(clipRectF, flags);
        dest.writeInt(angle);
        dest.writeInt(showAngle);
        dest.writeInt(flipType.ordinal());
        dest.writeInt(fitMode.ordinal());
        dest.writeInt(audioMute ? 1 : 0);
        dest.writeInt(musicFilterType.ordinal());
        dest.writeInt(blendEnabled ? 1 : 0);
        dest.writeFloat(alpha);
        dest.writeValue(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaObject> CREATOR = new Creator<MediaObject>() {
        @Override
        public MediaObject createFromParcel(Parcel in) {
            return new MediaObject(in);
        }

        @Override
        public MediaObject[] newArray(int size) {
            return new MediaObject[size];
        }
    };

    /** A copy with the same settings (filters not included). */
    public MediaObject copy() {
        Parcel p = Parcel.obtain();
        try {
            writeToParcel(p, 0);
            p.setDataPosition(0);
            return new MediaObject(p);
        } finally {
            p.recycle();
        }
    }

    public MediaType getMediaType() {
        return image ? MediaType.MEDIA_IMAGE_TYPE : MediaType.MEDIA_VIDEO_TYPE;
    }

    /** A picture's length; a clip keeps its own. */
    public void setIntrinsicDuration(float duration) {
        intrinsicDuration = duration;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    /** The size as shown: a media that arrives turned by 90 or 270 shows its sides swapped. */
    public int getWidth() {
        return originalAngle % 180 == 0 ? width : height;
    }

    public int getHeight() {
        return originalAngle % 180 == 0 ? height : width;
    }

    public float getIntrinsicDuration() {
        return intrinsicDuration;
    }

    public void setTimeRange(float start, float end) {
        trimStart = start;
        trimEnd = end;
    }

    public float getTrimStart() {
        return trimStart;
    }

    public float getTrimEnd() {
        return trimEnd < 0 ? intrinsicDuration : trimEnd;
    }

    /** The trimmed length at the current speed. */
    public float getDuration() {
        return (getTrimEnd() - trimStart) / speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    public void setTimelineRange(float from, float to) {
        timelineFrom = from;
        timelineTo = to;
    }

    public float getTimelineFrom() {
        return timelineFrom < 0 ? 0 : timelineFrom;
    }

    public float getTimelineTo() {
        return timelineTo < 0 ? getTimelineFrom() + getDuration() : timelineTo;
    }

    public void setShowRectF(RectF rectF) {
        showRectF = rectF;
    }

    public RectF getShowRectF() {
        return showRectF;
    }

    public void setClipRect(Rect rect) {
        clipRectF = rect == null ? null : new RectF(rect);
    }

    public void setClipRectF(RectF rectF) {
        clipRectF = rectF;
    }

    /** The part of the source that shows, in pixels; null for all of it. */
    public Rect getClipRect() {
        Rect r = new Rect();
        if (clipRectF != null) {
            clipRectF.round(r);
        }
        return clipRectF == null ? null : r;
    }

    /** As getClipRect, unrounded. */
    public RectF getClipRectF() {
        return clipRectF;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public int getAngle() {
        return angle;
    }

    public void setShowAngle(int showAngle) {
        this.showAngle = showAngle;
    }

    public int getShowAngle() {
        return showAngle;
    }

    public void setFlipType(FlipType flipType) {
        this.flipType = flipType;
    }

    public FlipType getFlipType() {
        return flipType;
    }

    public void setAspectRatioFitMode(AspectRatioFitMode mode) {
        fitMode = mode;
    }

    public AspectRatioFitMode getAspectRatioFitMode() {
        return fitMode;
    }

    public void setAudioMute(boolean mute) {
        audioMute = mute;
    }

    public boolean isAudioMute() {
        return audioMute;
    }

    public void setMusicFilterType(MusicFilterType type) {
        musicFilterType = type;
    }

    public MusicFilterType getMusicFilterType() {
        return musicFilterType;
    }

    public void setBlendEnabled(boolean enabled) {
        blendEnabled = enabled;
    }

    public boolean isBlendEnabled() {
        return blendEnabled;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    /** Adds a built-in filter (such as a blur) at the given strength. */
    public void changeFilter(int filterId, float value) {
        filters.add(new VisualFilterConfig(filterId).setDefaultValue(value));
    }

    public List<VisualFilterConfig> getFilterList() {
        return filters;
    }

    private int mixFactor = 100;
    private boolean repeat;
    private boolean highQuality;
    private boolean childGroup;
    private boolean clearImageDefaultAnimation;
    private VisualFilterConfig.Panorama panorama;
    private VisualFilterConfig.ChromaKey chromaKey;
    private com.alvaza.listener.ExtraDrawFrameListener extraDrawListener;
    private List<AnimationObject> animationList;
    private final java.util.Map<Integer, float[]> animations = new java.util.HashMap<>();

    /** Volume, 0-100. */
    public void setMixFactor(int mixFactor) {
        this.mixFactor = mixFactor;
    }

    public int getMixFactor() {
        return mixFactor;
    }

    /** Loop the media over its timeline range. */
    public void enableRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void enableHighQuality(boolean highQuality) {
        this.highQuality = highQuality;
    }

    public void enableChildGroup(boolean childGroup) {
        this.childGroup = childGroup;
    }

    public void setClearImageDefaultAnimation(boolean clear) {
        clearImageDefaultAnimation = clear;
    }

    public VisualFilterConfig.Panorama getPanoramaConfig() {
        return panorama;
    }

    public void setPanoramaConfig(VisualFilterConfig.Panorama panorama) {
        this.panorama = panorama;
    }

    /** The key also stands in the media's filter list, where the engine's panels read it. */
    public void setChromaKey(VisualFilterConfig.ChromaKey chromaKey) {
        filters.remove(this.chromaKey);
        this.chromaKey = chromaKey;
        if (chromaKey != null) {
            filters.add(chromaKey);
        }
    }

    public VisualFilterConfig.ChromaKey getChromaKey() {
        return chromaKey;
    }

    public void setExtraDrawListener(com.alvaza.listener.ExtraDrawFrameListener listener) {
        extraDrawListener = listener;
    }

    public com.alvaza.listener.ExtraDrawFrameListener getExtraDrawListener() {
        return extraDrawListener;
    }

    /** Keyframes of the media's position; replaces the previous ones. */
    public void setAnimationList_2(List<AnimationObject> list) {
        animationList = list;
    }

    public List<AnimationObject> getAnimationList() {
        return animationList;
    }

    /**
     * The animation of the given kind: a registered one's id from start to end (seconds); id -1
     * (not registered) removes it.
     */
    public void setAnimation_3(int type, int animId, float start, float end) {
        if (animId == -1) {
            animations.remove(type);
        } else {
            animations.put(type, new float[]{animId, start, end});
        }
    }

    /** The animation of a kind, {id, start, end}, or null. */
    /** The animation set for slot type (1 in, 2 out), or null. */
    @Override
    public com.alvaza.models.internal.SimpleAnimation getAnimation(int type) {
        float[] a = animations.get(type);
        return a == null ? null : new com.alvaza.models.internal.SimpleAnimation((int) a[0], a[1], a[2]);
    }

    /** Lays its visuals in the engine out again from its current settings (rect, filters), once shown. */
    public void refresh(MediaRefreshType type) {
        if (internal.getRootGroup() != null) {
            com.alvaza.utils.internal.media.MediaBuilder.layout(this, internal.getSize());
        }
    }

    /** Filter settings (a registered effect's id) replacing the built-in ones. */
    public void changeFilter(VisualFilterConfig config) {
        filters.clear();
        filters.add(config);
        if (chromaKey != null) {
            filters.add(chromaKey);
        }
    }
}
