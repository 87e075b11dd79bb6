package com.alvaza.internal.editor.modal;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's visual scene-graph item (native-backed in the engine): show and
 * clip rects, layer, offset, visibility, the filter chain and flags are kept in fields; drawing is
 * the engine's and is not done here.
 */
public class VisualM extends M {
    private static int nextId = 1;

    private final int id = nextId++;
    int type;
    private final Rect showRect = new Rect();
    private final Rect clipRect = new Rect();
    private int layer;
    private int offsetX;
    private int offsetY;
    private boolean enabled = true;
    private boolean standalone;
    private boolean flip;
    private boolean negate;
    private boolean playInReverse;
    private boolean changed;
    private boolean released;
    private int invalidateCount;
    private final List<Integer> filterIds = new ArrayList<>();
    private final List<Object> filterValues = new ArrayList<>();
    private final List<Object> appliedFilters = new ArrayList<>();

    private long flags;
    /** Native handle in the engine; here the id. */
    public long m_lNativeHandle = id;
    /** What changed since the last apply, as bit marks. */
    public final Changes changes = new Changes();

    private List<VisualM> chain;
    private VisualM parent;

    public VisualM(int type) {
        this.type = type;
    }

    /**
     * Places this visual in the draw order right after at (above it), leaving any place it had;
     * cache and fanImage (how the engine keeps the textures) change nothing here. Does nothing when
     * at is not placed.
     */
    public void attachTo(VisualM at, boolean cache, boolean fanImage) {
        if (at == null || at.chain == null || at == this) {
            return;
        }
        detach();
        chain = at.chain;
        chain.add(chain.indexOf(at) + 1, this);
    }

    /** Starts a draw order with this visual as its first entry. */
    public void startChain(List<VisualM> list) {
        detach();
        chain = list;
        chain.add(this);
    }

    /** Leaves the draw order. */
    public void detach() {
        if (chain != null) {
            chain.remove(this);
            chain = null;
        }
    }

    public boolean isAttached() {
        return chain != null;
    }

    /** The visual right below this one in the draw order, or null. */
    public VisualM getPrevious() {
        if (chain == null) {
            return null;
        }
        int i = chain.indexOf(this);
        return i > 0 ? chain.get(i - 1) : null;
    }

    public VisualM getParent() {
        return parent;
    }

    public void setParent(VisualM parent) {
        this.parent = parent;
    }

    /** Sets one filter of the chain: the first one replaces the chain. */
    public void addFilter(int id, Object value, boolean first) {
        setFilter(id, value, first);
    }

    /** The pending chain becomes the applied one. */
    public void commitFilters() {
        applyFilters();
    }

    public void addFlag(long flag) {
        flags |= flag;
    }

    public void clearFlag(long flag) {
        flags &= ~flag;
    }

    public boolean hasFlag(long flag) {
        return (flags & flag) == flag;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public Rect getShowRect() {
        return showRect;
    }

    /** The second rect (the area's bounds) is not kept: the stand-in draws nothing. */
    public void setShowRect(Rect rect, Rect bounds) {
        showRect.set(rect == null ? new Rect() : rect);
    }

    public Rect getClipRect() {
        return clipRect;
    }

    public void setClipRect(Rect rect, Rect bounds) {
        clipRect.set(rect == null ? new Rect() : rect);
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public int getLayer() {
        return layer;
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public VisualM setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
    }

    public void setFlags(boolean flip, boolean negate) {
        this.flip = flip;
        this.negate = negate;
    }

    public void setPlayInReversePosition(boolean reverse) {
        playInReverse = reverse;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }

    public void invalidate() {
        invalidateCount++;
    }

    /** Replaces the pending chain with one filter (or, when append, adds it). */
    public void setFilter(int id, Object value, boolean replace) {
        if (replace) {
            filterIds.clear();
            filterValues.clear();
        }
        addFilter(id, value);
    }

    public void addFilter(int id, Object value) {
        filterIds.add(id);
        filterValues.add(value);
    }

    /** The pending chain becomes the applied one. */
    public void applyFilters() {
        appliedFilters.clear();
        appliedFilters.addAll(filterValues);
    }

    /** Drops the filters from index from on, pending and applied. */
    public void clearFilters(int from) {
        while (filterIds.size() > from) {
            filterIds.remove(filterIds.size() - 1);
            filterValues.remove(filterValues.size() - 1);
        }
        while (appliedFilters.size() > from) {
            appliedFilters.remove(appliedFilters.size() - 1);
        }
    }

    /** The filter values last applied, in order. */
    public List<Object> getAppliedFilters() {
        return new ArrayList<>(appliedFilters);
    }

    @Override
    public VisualM release() {
        released = true;
        return this;
    }

    /** Bit marks of what changed. */
    public static class Changes {
        private long marks;

        public void mark(long bits) {
            marks |= bits;
        }

        public boolean isMarked(long bits) {
            return (marks & bits) != 0;
        }

        public void clear() {
            marks = 0;
        }
    }

    /** A key frame at a time (seconds). */
    public static class KeyFrame {
        private final float time;

        public KeyFrame(float time) {
            this.time = time;
        }

        public float getTime() {
            return time;
        }
    }

    /** Parameters of an animated visual. */
    public static class AnimationInfo {
    }

    public enum AnimationType {
        FADE, MOVE, SCALE, ROTATE
    }

    public enum Interpolation {
        LINEAR, ACCELERATE, DECELERATE
    }

    /** One animation of a visual: an id, a time range (ms), a cycle length (ms) and flag bits. */
    public static class AnimationObject {
        public int id;
        private int start;
        private int end;
        private int cycleDuration;
        private int flags;

        public void setTimeRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public void setCycleDuration(int ms) {
            cycleDuration = ms;
        }

        public int getEnd() {
            return end;
        }

        public int getCycleDuration() {
            return cycleDuration;
        }

        public void addFlag(int flag) {
            flags |= flag;
        }

        /** The bits of mask take the bits of value. */
        public void setFlags(int value, int mask) {
            flags = (flags & ~mask) | (value & mask);
        }

        public int getFlags() {
            return flags;
        }
    }

    private List<AnimationObject> animations = new ArrayList<>();
    private boolean maskEnabled;

    public void setAnimations(List<AnimationObject> list) {
        animations = new ArrayList<>(list);
    }

    /** The animations; applyNow pushes them at once (the same here). */
    public void applyAnimations(List<AnimationObject> list, boolean applyNow) {
        setAnimations(list);
    }

    public void setMaskEnabled(boolean enabled) {
        maskEnabled = enabled;
    }
}
