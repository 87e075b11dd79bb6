/*
 * Models a text overlay for the video editor that keeps all text styling in a serializable
 * RenderSettings and hands it to the native layer as one byte payload. Each style setter edits
 * settings and marks change bit 8. attach() forces a sync, while apply() syncs only when bit 8 is
 * marked, by flattening settings through DataReader in the fixed order of RenderSettings.writeTo.
 * A sync also sets dirty, so the next getAlpha() reloads its cached float from the native payload.
 * Parcels carry the base state plus settings as a Java-serialized object, and the nested style
 * classes build the shadow, border and gradient data that writeTo emits.
 */
package com.alvaza.internal.editor.modal;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.utils.DataReader;
import com.alvaza.internal.editor.utils.LogUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class LabelObject extends SEO {

    /**
     * Parcelable factory; createFromParcel goes through the Parcel constructor, so the default
     * constructor's native setup is not repeated for unparcelled objects.
     */
    public static final Parcelable.Creator<LabelObject> CREATOR = new Parcelable.Creator<LabelObject>() {

        @Override
        public LabelObject createFromParcel(Parcel source) {
            return new LabelObject(source);
        }

        @Override
        public LabelObject[] newArray(int size) {
            return new LabelObject[size];
        }
    };

    /**
     * Single source of all text styling; every style setter edits it and marks bit 8 so the next
     * sync resends the whole object.
     */
    private RenderSettings settings = new RenderSettings();
    /**
     * Private copy of the last point passed in, compared in setPosition so an unchanged point and
     * scale send nothing to native.
     */
    private PointF position = new PointF();
    /**
     * Starts at 0 until the default constructor's setPosition(position, 1f) call; setPosition caps
     * it at 32.
     */
    private float scale;
    private VisualM visual;
    /**
     * Set after settings are pushed or on invalidate(); tells refreshCache that the cached float
     * must be re-read from native bytes.
     */
    private boolean dirty;
    /**
     * Created lazily by refreshCache and read only through getAlpha.
     */
    private AlphaHolder cache;

    /**
     * Because scale is still 0, setPosition(position, 1f) fails its equality test and pushes the
     * rectangle once. changes.clear() then drops that mark and any others, so a new label starts
     * with no pending changes.
     */
    public LabelObject() {
        setType(0);
        setMainFlags(true, false);
        setExtraFlags(true, false);
        native_removeArrayData(3);
        setActive(true);
        setPosition(position,1f);
        changes.clear();
    }

    /**
     * Runs only the field initializers before readFromParcel, which replaces settings with the
     * parcelled copy.
     */
    public LabelObject(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Sends the full settings payload when forced or when bit 8 is marked. Both attach and apply
     * call it.
     */
    private void syncToNative(boolean force) {
        if (force || changes.isMarked(8)) {
            DataReader reader = DataReader.obtain();
            // cacheKey is refreshed from getLongData(0) just before each write, so the payload
            // always carries the current value rather than the one at the last setter call.
            settings.cacheKey = getLongData(0);
            settings.writeTo(reader);
            native_setData(65543, reader.toByteArray());
            // The reader is recycled only after toByteArray has produced the payload.
            reader.recycle();
            // Marks the cache stale so getAlpha re-reads the native side after this push.
            dirty = true;
        }
    }

    /**
     * Seeds the cache with settings.size on first use. Once dirty, it reloads the first float of
     * the native byte array, keeping the size value when that array is null or empty.
     */
    private void refreshCache() {
        if (cache == null) {
            cache = new AlphaHolder();
            cache.value = settings.size;
        }
        if (dirty) {
            cache.value = settings.size;
            byte[] datas = native_getByteArray(65543);
            if (datas != null && datas.length > 0) {
                DataReader reader = DataReader.obtain();
                reader.setData(datas, 0, datas.length);
                cache.value = reader.readFloat();
                reader.recycle();
            }
            // Cleared even when no bytes were read, so repeated getAlpha calls do not query native
            // again until the next sync or invalidate.
            dirty = false;
        }
    }

    /**
     * Does not return settings.alpha. For example, setAlpha(0.5f) followed by getAlpha() before
     * any sync returns whatever the cache held.
     */
    public float getAlpha() {
        refreshCache();
        return cache.value;
    }

    public LabelObject setTextColor(int textColor) {
        settings.textColor = textColor;
        changes.mark(8L);
        return this;
    }

    /**
     * Each axis accepts only 0 to 2, and an out-of-range value leaves that axis alone. For
     * example, setAlignment(1, 5) updates horizontal only and marks bit 8 only if horizontal was
     * not already 1.
     */
    public LabelObject setAlignment(int horizontal, int vertical) {
        boolean changed = false;
        if (horizontal >= 0 && horizontal <= 2) {
            changed = settings.horizontalAlign != horizontal;
            settings.horizontalAlign = horizontal;
        }
        if (vertical >= 0 && vertical <= 2) {
            // changed is ORed last so a horizontal change detected above is not lost when vertical
            // is unchanged.
            changed = settings.verticalAlign != vertical || changed;
            settings.verticalAlign = vertical;
        }
        if (changed) {
            changes.mark(8L);
        }
        return this;
    }

    /**
     * Toggles flag 4 and marks bit 8 only when the requested state differs from the current one.
     * setFlagB and setFlagC follow the same pattern for flags 32 and 8.
     */
    public LabelObject setFlagA(boolean enabled) {
        if (enabled != hasFlag(4L)) {
            if (enabled) {
                addFlag(4L);
            } else {
                clearFlag(4L);
            }
            changes.mark(8L);
        }
        return this;
    }

    public LabelObject setFlagB(boolean enabled) {
        if (enabled != hasFlag(32L)) {
            if (enabled) {
                addFlag(32L);
            } else {
                clearFlag(32L);
            }
            changes.mark(8L);
        }
        return this;
    }

    public LabelObject setFlagC(boolean Enabled) {
        if (hasFlag(8L) != Enabled) {
            if (Enabled) {
                addFlag(8L);
            } else {
                clearFlag(8L);
            }
            changes.mark(8L);
        }
        return this;
    }

    /**
     * hasBackground becomes true here, and nothing in this class sets it back to false.
     */
    public LabelObject setBackgroundColor(int backgroundColor) {
        settings.hasBackground = true;
        settings.backgroundColor = backgroundColor;
        changes.mark(8L);
        return this;
    }

    /**
     * As with the background, hasStroke is only ever set to true here.
     */
    public LabelObject setStroke(int strokeColor, float strokeWidth) {
        settings.hasStroke = true;
        settings.strokeColor = strokeColor;
        settings.strokeWidth = strokeWidth;
        changes.mark(8L);
        return this;
    }

    /**
     * Routes the base entry point through setKeyFrames so NaN-time keyframes are rejected on both
     * paths.
     */
    @Override
    public SEO setKeyFrameList(List kfs) {
        return setKeyFrames(kfs);
    }

    /**
     * Offsets are clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0; rotation and style are
     * stored unchanged. Bit 8 is marked even if nothing differs.
     */
    public LabelObject setStyle(int style, float offsetX, float offsetY, float rotation) {
        settings.hasOffset = true;
        settings.offsetX = Math.min(1, Math.max(0, offsetX));
        settings.offsetY = Math.min(1, Math.max(0, offsetY));
        settings.rotation = rotation;
        settings.style = style;
        changes.mark(8L);
        return this;
    }

    public LabelObject setShadowStyle(ShadowStyle shadowStyle) {
        settings.shadowStyle = shadowStyle;
        changes.mark(8L);
        return this;
    }

    public LabelObject setBorderStyle(BorderStyle borderStyle) {
        settings.borderStyle = borderStyle;
        changes.mark(8L);
        return this;
    }

    /**
     * Compared with !=, so an equal value is skipped, while NaN never equals itself and always
     * marks.
     */
    public LabelObject setAlpha(float alpha) {
        if (alpha != settings.alpha) {
            settings.alpha = alpha;
            changes.mark(8L);
        }
        return this;
    }

    /**
     * Only 0 and 1 are accepted; other values are silently ignored.
     */
    public LabelObject setFitMode(int fitMode) {
        if (fitMode >= 0 && fitMode <= 1) {
            if (fitMode != settings.fitMode) {
                settings.fitMode = fitMode;
                changes.mark(8L);
            }
        }
        return this;
    }

    /**
     * Derives shadowMode from the offsets: (4,0) gives 3, (4,4) gives 1, and anything else such as
     * (-2,3) or (0,5) gives 0 with both offsets stored as 0. Repeating (-2,3) marks bit 8 again
     * because the stored values are then (0,0).
     */
    public LabelObject setShadowOffset(int dx, int dy) {
        if (settings.shadowOffsetX != dx || settings.shadowOffsetY != dy) {
            settings.shadowOffsetX = dx;
            settings.shadowOffsetY = dy;
            if (dx > 0 && dy == 0) {
                settings.shadowMode = 3;
            } else if (dx > 0 && dy > 0) {
                settings.shadowMode = 1;
            } else {
                settings.shadowMode = 0;
                settings.shadowOffsetX = settings.shadowOffsetY = 0;
            }
            changes.mark(8L);
        }
        return this;
    }

    public LabelObject setLineSpacing(float lineSpacing) {
        if (lineSpacing != settings.lineSpacing) {
            settings.lineSpacing = lineSpacing;
            changes.mark(8L);
        }
        return this;
    }

    /**
     * Must read in the same order writeToParcel writes: base state first, then the serialized
     * settings.
     */
    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        settings = (RenderSettings) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(settings);
    }

    /**
     * Keeps the current scale and changes only the point.
     */
    public void setPosition(PointF localPoint) {
        setPosition(localPoint,scale);
    }

    /**
     * A null point keeps the previous position while a new scale still applies. The rectangle's
     * last two values are 1000 times the capped scale, so scale 1.5 sends 1500 and 1500. This
     * marks bit 1, not bit 8, so the settings payload is not resent.
     */
    public void setPosition(PointF localPoint, float scale) {
        if (!this.position.equals(localPoint)||this.scale!=scale) {
            if (null != localPoint) {
                this.position = new PointF(localPoint.x, localPoint.y);
            }
            this.scale = Math.min(32, scale);
            native_setData(14, convertRect(new RectF(position.x, position.y,1000*this.scale, 1000*this.scale)));
            changes.mark(1L);
        }
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
    }

    @Override
    public void setIntrinsicSize(int width, int height) {
        // Unsupported operations here, and in the overrides below, only log a warning.
        // setTimeRange and addMediaFilePath also return false.
        LogUtil.w("AlvaZa(MediaObject)", "LabelObject not support setIntrinsicSize");
    }

    @Override
    public void setShowRectangle(Rect clip, Rect visual) {
        LogUtil.w("AlvaZa(MediaObject)", "LabelObject not support setShowRectangle");
    }

    @Override
    public void setShowRectangle(RectF clip, RectF visual) {
        LogUtil.w("AlvaZa(MediaObject)", "LabelObject not support setShowRectangle");
    }

    /**
     * Only marks the cached float stale and does not mark settings for resending.
     */
    @Override
    public void invalidate() {
        dirty = true;
    }

    @Override
    public boolean setTimeRange(int beginTime, int endTime) {
        LogUtil.w("AlvaZa(MediaObject)", "LabelObject not support setTimeRange");
        return false;
    }

    @Override
    public void enableRepeat(boolean enabled) {
        LogUtil.w("AlvaZa(MediaObject)", "LabelObject not support enableRepeat");
    }

    @Override
    public boolean addMediaFilePath(long timestamp, String filepath) {
        LogUtil.w("AlvaZa(MediaObject)", "LabelObject not support addMediaFilePath");
        return false;
    }

    /**
     * Forces a full settings push after the base attach, regardless of which change bits are set.
     */
    @Override
    public void attach(int width, int height, EnhanceVideoEditor enhanceVideoEditor) {
        super.attach(width, height, enhanceVideoEditor);
        syncToNative(true);
    }

    @Override
    public void setClipRectangle(Rect rcClip, Rect rcUI) {
        LogUtil.w("AlvaZa(MediaObject)", "LabelObject not support setClipRectangle");
    }

    /**
     * Applies the linked visual first, then syncs settings if bit 8 is marked, and only then runs
     * the base apply with the caller's transition flag.
     */
    @Override
    public M apply(boolean with_transition) {
        if(null != visual){
            visual.apply(false);
        }
        syncToNative(false);
        return super.apply(with_transition);
    }

    /**
     * Keeps the current point and changes only the scale, with the same cap of 32.
     */
    public void setScale(float scale) {
        setPosition(position,scale);
    }

    /**
     * Null or empty text is stored as an empty string, so writeTo does not receive a null text
     * from this setter.
     */
    public LabelObject setText(CharSequence text) {
        settings.text = TextUtils.isEmpty(text) ? "" : text.toString();
        changes.mark(8L);
        return this;

    }

    public LabelObject setFont(String fontName, boolean bold, boolean italic, boolean underline) {
        settings.fontName = fontName;
        settings.bold = bold;
        settings.italic = italic;
        settings.underline = underline;
        changes.mark(8L);
        return this;
    }

    public LabelObject setTextSize(float size) {
        settings.size = size;
        changes.mark(8L);
        return this;
    }

    /**
     * setFlagA marks bit 8 only if flag 4 was clear; the native call with null data is sent
     * immediately, not at apply time.
     */
    public LabelObject release() {
        setFlagA(true);
        native_setData(131074, null);
        return this;
    }

    /**
     * A single keyframe with a NaN time rejects the whole list. The call then logs an error and
     * returns without touching the existing keyframes, while a null list is passed through to the
     * base.
     */
    public LabelObject setKeyFrames(List<VisualM.KeyFrame> kfs) {
        if (kfs != null) {
            for (VisualM.KeyFrame kf : kfs) {
                if (Float.isNaN(kf.getTime())) {
                    LogUtil.e("AlvaZa(MediaObject)", "LabelObject got invalid keyframe");
                    return this;
                }

            }
        }

        super.setKeyFrameList(kfs);
        return this;
    }

    /**
     * The old visual has flag 16 cleared, bit 1 marked and is applied at once so its detachment
     * takes effect. The new one is linked by native handle, with 0 for null, and gets flag 16 on
     * both sides; this label then marks bits 1 and 2 through mask 3.
     */
    public LabelObject setVisual(VisualM visual) {
        if (this.visual != visual) {
            if (null != this.visual) {
                this.visual.clearFlag(16L);
                this.visual.changes.mark(1L);
                this.visual.apply(false);
            }

            this.visual = visual;
            this.native_setArrayData(2, 1, visual == null ? 0L : visual.m_lNativeHandle);
            if (null != this.visual) {
                addFlag(16L);
                this.visual.addFlag(16L);
                this.visual.changes.mark(1L);
            } else {
                clearFlag(16L);
            }

            this.changes.mark(3L);
        }

        return this;
    }

    /**
     * Drops the visual reference and native link before the base recycle; unlike setVisual, it
     * leaves the old visual's flag 16 as is.
     */
    @Override
    public void recycle() {
        this.visual = null;
        this.native_setArrayData(2, 1, 0L);
        super.recycle();
    }

    /**
     * Holder for the float returned by getAlpha.
     */
    private static class AlphaHolder implements Serializable {
        private float value;
    }

    /**
     * Defaults are size 60 and white text, while text and fontName start null until their setters
     * run.
     */
    private static class RenderSettings implements Serializable {
        String text;
        long cacheKey;
        float size = 60;
        int textColor = Color.WHITE;
        int backgroundColor;
        String fontName;
        boolean bold;
        boolean italic;
        boolean underline;
        boolean hasStroke;
        int strokeColor;
        float strokeWidth;
        boolean hasBackground;
        boolean hasOffset;
        float offsetX;
        float offsetY;
        float rotation;
        int style;
        int fitMode;
        int shadowMode;
        int shadowOffsetX;
        int shadowOffsetY;
        float alpha;
        private ShadowStyle shadowStyle;
        private BorderStyle borderStyle;
        int horizontalAlign;
        int verticalAlign;
        float lineSpacing;

        protected RenderSettings() {
        }

        /**
         * Writes dx, dy and radius, then a presence boolean, then the optional appearance in the
         * same order writeTo uses for a shadow style.
         */
        private void writeShadowLayer(DataReader reader, ShadowLayer layer) {
            reader.write(layer.dx);
            reader.write(layer.dy);
            reader.write(layer.radius);
            if (layer.appearance != null) {
                reader.write(true);
                writeGradient(reader, layer.appearance.normal);
                reader.write(layer.appearance.outlines.size());
                for (GradientStyle o : layer.appearance.outlines) {
                    writeGradient(reader, o);
                }
                reader.write(layer.appearance.diffConfig != null);
                if (layer.appearance.diffConfig != null) {
                    writeDiffConfig(reader, layer.appearance.diffConfig);
                }

            } else {
                reader.write(false);
            }
        }

        /**
         * Writes the stop count and then each colour with its factor, followed by the gradient
         * flag. Exactly three angle floats come next, with 0.5 used for each when fewer than three
         * are stored, and outlineWidth comes last.
         */
        private void writeGradient(DataReader reader, GradientStyle texture) {
            reader.write(texture.colors.size());
            for (ColorStop color : texture.colors) {
                reader.write(color.color);
                reader.write(color.factor);
            }
            reader.write(texture.gradient);
            if (texture.angleFactors.size() >= 3) {
                reader.write(texture.angleFactors.get(0).floatValue());
                reader.write(texture.angleFactors.get(1).floatValue());
                reader.write(texture.angleFactors.get(2).floatValue());
            } else {
                reader.write(0.5f);
                reader.write(0.5f);
                reader.write(0.5f);
            }
            reader.write(texture.outlineWidth);
        }

        /**
         * Only name, the two offset floats, ratio and level are written.
         */
        private void writeDiffConfig(DataReader reader, DiffConfig config) {
            reader.write(config.name);
            reader.write(config.offset.x);
            reader.write(config.offset.y);
            reader.write(config.ratio);
            reader.write(config.level);
        }

        /**
         * The order here is the wire format and must not change independently of the reader on the
         * native side. The flags from bold to hasBackground are written as single bytes, but the
         * shadow and border presence flags use write(boolean). An absent shadowStyle or
         * borderStyle writes only its false flag.
         */
        protected void writeTo(DataReader reader) {
            reader.write(shadowMode);
            reader.write(shadowOffsetX);
            reader.write(shadowOffsetY);
            reader.write(text);
            reader.write(size);
            reader.write(textColor);
            reader.write(fontName);
            reader.write((byte) (bold ? 1 : 0));
            reader.write((byte) (italic ? 1 : 0));
            reader.write((byte) (underline ? 1 : 0));
            reader.write((byte) (hasStroke ? 1 : 0));
            reader.write(strokeColor);
            reader.write(strokeWidth);
            reader.write((byte) (hasOffset ? 1 : 0));
            reader.write(offsetX);
            reader.write(offsetY);
            reader.write(rotation);
            reader.write(style);
            reader.write((byte) (hasBackground ? 1 : 0));
            reader.write(backgroundColor);
            reader.write(fitMode);
            reader.write(horizontalAlign);
            reader.write(verticalAlign);
            reader.write(lineSpacing);
            reader.write(alpha);
            reader.write(cacheKey);
            reader.write(shadowStyle != null);
            if (shadowStyle != null) {
                writeGradient(reader, shadowStyle.normal);
                reader.write(shadowStyle.outlines.size());
                for (GradientStyle o : shadowStyle.outlines) {
                    writeGradient(reader, o);
                }
                reader.write(shadowStyle.diffConfig != null);
                if (shadowStyle.diffConfig != null) {
                    writeDiffConfig(reader, shadowStyle.diffConfig);
                }
                reader.write(shadowStyle.layers.size());
                for (ShadowLayer layer : shadowStyle.layers) {
                    writeShadowLayer(reader, layer);
                }
            }
            reader.write(borderStyle != null);
            if (borderStyle != null) {
                reader.write(borderStyle.color);
                reader.write(borderStyle.width);
                reader.write(borderStyle.offset);
            }

        }
    }

    /**
     * The appearance is deep-copied on construction, so later edits to the caller's TextAppearance
     * do not alter an added layer.
     */
    private static class ShadowLayer implements Serializable {
        private float dx;
        private float dy;
        private float radius;
        private TextAppearance appearance;

        public ShadowLayer(float dx, float dy, float radius, TextAppearance appearance) {
            this.dx = dx;
            this.dy = dy;
            this.radius = radius;
            if (appearance != null) {
                this.appearance = new TextAppearance(appearance);
            }
        }
    }

    /**
     * Combines its own base appearance, inherited from TextAppearance, with an ordered list of
     * shadow layers. addShadowLayer appends a layer, setShadowLayer replaces all layers with one,
     * and disableShadow empties the list so writeTo emits a layer count of 0.
     */
    public static class ShadowStyle extends TextAppearance {
        private final List<ShadowLayer> layers = new ArrayList<>();

        public ShadowStyle() {
            super();
        }

        public ShadowStyle(int color) {
            super(color);
        }

        public ShadowStyle addShadowLayer(float dx, float dy, float radius) {
            return addShadowLayer(dx, dy, radius, null);
        }

        public ShadowStyle addShadowLayer(float dx, float dy, float radius, TextAppearance appearance) {
            layers.add(new ShadowLayer(dx, dy, radius, appearance));
            return this;
        }

        public ShadowStyle disableShadow() {
            layers.clear();
            return this;
        }

        public ShadowStyle setShadowLayer(float dx, float dy, float radius) {
            return setShadowLayer(dx, dy, radius, null);
        }

        public ShadowStyle setShadowLayer(float dx, float dy, float radius, TextAppearance appearance) {
            layers.clear();
            layers.add(new ShadowLayer(dx, dy, radius, appearance));
            return this;
        }
    }

    /**
     * Used only through the constructor, and writeTo serializes color, width and offset in that
     * order.
     */
    public static class BorderStyle implements Serializable {
        private int color = Color.BLUE;
        private int width = 0;
        private int offset = 0;

        public BorderStyle(int color, int width, int offset) {
            this.color = color;
            this.width = width;
            this.offset = offset;
        }
    }

    /**
     * A fill gradient plus any number of outline gradients and an optional DiffConfig.
     */
    public static class TextAppearance implements Serializable {
        public final GradientStyle normal = new GradientStyle();
        public final List<GradientStyle> outlines = new ArrayList<>();
        public DiffConfig diffConfig;

        public TextAppearance() {
        }

        public TextAppearance(int normalColor) {
            normal.colors.add(new ColorStop(normalColor, 0));
        }

        /**
         * Deep copy in which each gradient and the DiffConfig are rebuilt, so the copy shares no
         * mutable lists with the source.
         */
        private TextAppearance(TextAppearance other) {
            normal.copyFrom(other.normal);
            outlines.clear();
            for (GradientStyle o : other.outlines) {
                outlines.add(new GradientStyle().copyFrom(o));
            }
            if (other.diffConfig != null) {
                diffConfig = new DiffConfig(other.diffConfig);
            }
        }
    }

    /**
     * Immutable colour and position pair; the one-argument constructor uses factor 0.
     */
    public static class ColorStop implements Serializable {
        public final int color;
        public final float factor;

        public ColorStop(int color) {
            this.color = color;
            this.factor = 0;
        }

        public ColorStop(int color, float factor) {
            this.color = color;
            this.factor = factor;
        }

        private ColorStop(ColorStop other) {
            this.color = other.color;
            this.factor = other.factor;
        }
    }

    /**
     * Every constructor calls setColorAngleFactor, so angleFactors holds three values, and
     * copyFrom relies on that when it reads indices 0 to 2.
     */
    public static class GradientStyle implements Serializable {
        public final List<ColorStop> colors = new ArrayList<>();
        public boolean gradient = true;
        private Vector<Float> angleFactors = new Vector<>(3);

        public float outlineWidth = 0.2f;

        public GradientStyle() {
            setColorAngleFactor(0f, 0.5f, 0.5f);
        }

        public GradientStyle(int color) {
            this(color, 0.2f);
        }

        public GradientStyle(int color, float outlineWidth) {
            this(color, outlineWidth, 0);
        }

        @SuppressWarnings("SameParameterValue")
        public GradientStyle(int color, float outlineWidth, float rotation) {
            colors.add(new ColorStop(color, 0));
            this.outlineWidth = outlineWidth;
            setColorAngleFactor(rotation, 0.5f, 0.5f);
        }

        /**
         * Replaces this style with a deep copy of the given one, duplicating each colour stop
         * rather than sharing them.
         */
        protected GradientStyle copyFrom(GradientStyle texture) {
            this.colors.clear();
            for (ColorStop color : texture.colors) {
                this.colors.add(new ColorStop(color));
            }
            this.gradient = texture.gradient;
            this.setColorAngleFactor(texture.angleFactors.get(0), texture.angleFactors.get(1), texture.angleFactors.get(2));
            this.outlineWidth = texture.outlineWidth;
            return this;
        }

        public GradientStyle addColor(int color, float factor) {
            colors.add(new ColorStop(color, factor));
            return this;
        }

        /**
         * Clears all stops and leaves a single stop at factor 0.
         */
        public GradientStyle setColor(int color) {
            colors.clear();
            addColor(color, 0);
            return this;
        }

        @SuppressWarnings("unused")
        public GradientStyle setColorAngleFactor(float angle) {
            setColorAngleFactor(angle, 0.5f, 0.5f);
            return this;
        }

        /**
         * The list is cleared before adding, so it always ends with exactly angle, x and y.
         */
        public GradientStyle setColorAngleFactor(float angle, float x, float y) {
            angleFactors.clear();
            angleFactors.add(angle);
            angleFactors.add(x);
            angleFactors.add(y);
            return this;
        }

        public GradientStyle setGradient(boolean gradient) {
            this.gradient = gradient;
            return this;
        }

        public GradientStyle setOutlineWidth(float width) {
            outlineWidth = width;
            return this;
        }
    }

    /**
     * offset is final and transient, so default deserialization would not restore it. writeObject
     * therefore appends its two floats, readObject reads them into savedX and savedY, and
     * readResolve builds a fresh instance through the public constructor so offset is populated.
     */
    public static class DiffConfig implements Serializable {
        public final String name;
        public final transient PointF offset = new PointF(1, 1);
        public float ratio = 1f;
        private int level;
        private transient float savedX;
        private transient float savedY;

        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();
            out.writeFloat(offset.x);
            out.writeFloat(offset.y);
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            savedX = in.readFloat();
            savedY = in.readFloat();
        }

        private Object readResolve() {
            return new DiffConfig(name, savedX, savedY, level, ratio);
        }

        private DiffConfig(DiffConfig other) {
            this(other.name, other.offset.x, other.offset.y, other.level, other.ratio);
        }

        @SuppressWarnings("SameParameterValue")
        public DiffConfig(String name, float dx, float dy, int maxStep, float ratio) {
            this.name = name;
            this.ratio = ratio;
            this.level = maxStep;
            offset.set(dx, dy);
        }
    }
}
