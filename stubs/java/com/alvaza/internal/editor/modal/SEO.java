package com.alvaza.internal.editor.modal;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.utils.DataReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the video engine's special-effect object (captions, stickers, labels), which keeps
 * its data in native memory: here the keyed data blocks, flags, size, timeline, key frames and
 * edit points are kept in fields and travel in a Parcel; drawing is the engine's.
 */
public class SEO extends VisualM implements Parcelable {
    private final Map<Integer, byte[]> data = new HashMap<>();
    private final Map<Integer, Long> arrayData = new HashMap<>();
    private boolean mainFlag;
    private boolean mainFlag2;
    private boolean extraFlag;
    private boolean extraFlag2;
    private boolean active;
    private int width;
    private int height;
    private List keyFrames;
    private List editPoints;
    private EnhanceVideoEditor editor;
    private int updateCount;
    private boolean recycled;

    public SEO() {
        super(0);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMainFlags(boolean a, boolean b) {
        mainFlag = a;
        mainFlag2 = b;
    }

    public void setExtraFlags(boolean a, boolean b) {
        extraFlag = a;
        extraFlag2 = b;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Long data by key: key 0 is the object's own handle. */
    public long getLongData(int key) {
        return key == 0 ? m_lNativeHandle : 0;
    }

    public void native_setData(int key, byte[] value) {
        if (value == null) {
            data.remove(key);
        } else {
            data.put(key, value);
        }
    }

    public byte[] native_getByteArray(int key) {
        return data.get(key);
    }

    public void native_setArrayData(int key, int index, long value) {
        arrayData.put(key * 1000 + index, value);
    }

    public void native_removeArrayData(int key) {
        arrayData.keySet().removeIf(k -> k / 1000 == key);
    }

    /** A rect as the engine takes it: four floats. */
    public byte[] convertRect(RectF rect) {
        DataReader reader = DataReader.obtain();
        reader.writeFloat(rect.left);
        reader.writeFloat(rect.top);
        reader.writeFloat(rect.right);
        reader.writeFloat(rect.bottom);
        byte[] bytes = reader.toByteArray();
        reader.recycle();
        return bytes;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setIntrinsicSize(int width, int height) {
        setSize(width, height);
    }

    public void setShowRectangle(Rect clip, Rect visual) {
        setShowRect(visual, clip);
    }

    public void setShowRectangle(RectF clip, RectF visual) {
        Rect r = new Rect();
        visual.round(r);
        setShowRect(r, null);
    }

    public void setClipRectangle(Rect clip, Rect ui) {
        setClipRect(clip, ui);
    }

    /** Timeline range in ms. */
    public boolean setTimeRange(int begin, int end) {
        if (end < begin) {
            return false;
        }
        setTimeline(begin, end);
        return true;
    }

    public int getStartTime() {
        return getTimelineStart();
    }

    public int getEndTime() {
        return getTimelineEnd();
    }

    public void enableRepeat(boolean enabled) {
    }

    public boolean addMediaFilePath(long timestamp, String path) {
        return path != null;
    }

    public void attach(int width, int height, EnhanceVideoEditor editor) {
        setSize(width, height);
        this.editor = editor;
    }

    public SEO setKeyFrameList(List list) {
        keyFrames = list;
        return this;
    }

    public void setEditPoints(List points) {
        editPoints = points;
    }

    /** Pushes the object's changes to the engine. */
    public void update(boolean now) {
        updateCount++;
        changes.clear();
    }

    @Override
    public SEO release() {
        super.release();
        return this;
    }

    public void recycle() {
        recycled = true;
    }

    public boolean isRecycled() {
        return recycled;
    }

    protected void readFromParcel(Parcel in) {
        type = in.readInt();
        setTimeline(in.readInt(), in.readInt());
        width = in.readInt();
        height = in.readInt();
        active = in.readInt() == 1;
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            data.put(in.readInt(), in.createByteArray());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getType());
        dest.writeInt(getTimelineStart());
        dest.writeInt(getTimelineEnd());
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(active ? 1 : 0);
        dest.writeInt(data.size());
        for (Map.Entry<Integer, byte[]> e : data.entrySet()) {
            dest.writeInt(e.getKey());
            dest.writeByteArray(e.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
