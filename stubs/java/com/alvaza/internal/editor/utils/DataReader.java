package com.alvaza.internal.editor.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the video engine's byte block reader/writer (the form data travel to the native
 * side in): little-endian values written and read back in the same order; strings as a length and
 * UTF-8 bytes. Pooled through obtain/recycle.
 */
public class DataReader {
    private static DataReader pooled;

    private ByteBuffer buffer = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);

    public static synchronized DataReader obtain() {
        DataReader r = pooled;
        pooled = null;
        if (r == null) {
            r = new DataReader();
        }
        r.clear();
        return r;
    }

    public void recycle() {
        clear();
        synchronized (DataReader.class) {
            pooled = this;
        }
    }

    public void clear() {
        buffer.clear();
    }

    /** Reading starts at the first of these bytes. */
    public void setData(byte[] data, int offset, int length) {
        buffer = ByteBuffer.wrap(data, offset, length).slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    public byte[] toByteArray() {
        byte[] out = new byte[buffer.position()];
        System.arraycopy(buffer.array(), buffer.arrayOffset(), out, 0, out.length);
        return out;
    }

    private void room(int n) {
        if (buffer.remaining() < n) {
            ByteBuffer b = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + n)).order(ByteOrder.LITTLE_ENDIAN);
            b.put(buffer.array(), buffer.arrayOffset(), buffer.position());
            buffer = b;
        }
    }

    public void writeFloat(float v) {
        room(4);
        buffer.putFloat(v);
    }

    public void writeInt(int v) {
        room(4);
        buffer.putInt(v);
    }

    public void write(int v) {
        writeInt(v);
    }

    public void write(float v) {
        writeFloat(v);
    }

    public void write(long v) {
        room(8);
        buffer.putLong(v);
    }

    public void write(byte v) {
        room(1);
        buffer.put(v);
    }

    public void write(boolean v) {
        write((byte) (v ? 1 : 0));
    }

    public void write(String v) {
        byte[] b = v == null ? new byte[0] : v.getBytes(StandardCharsets.UTF_8);
        writeInt(b.length);
        room(b.length);
        buffer.put(b);
    }

    public float readFloat() {
        return buffer.getFloat();
    }

    public int readInt() {
        return buffer.getInt();
    }

    public long readLong() {
        return buffer.getLong();
    }

    public String readString() {
        byte[] b = new byte[buffer.getInt()];
        buffer.get(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
