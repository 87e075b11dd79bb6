/*
 * Splits an animated PNG into still PNGs by walking its chunks once and skipping every stored CRC.
 * Each fcTL first writes out the frame collected so far; IEND writes the last one. Chunks met
 * before the first fcTL (except acTL) are copied into every frame. Any IOException, including an
 * early end of file, empties frameList but leaves already written files.
 */
package com.pelvovik.model;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Stand-in for the live SDK's animated PNG: its frames written beside it as still PNGs
 * (name + n + ".png", each the frame's region as declared) and the first frame's delay.
 */
public class ApngInfo {
    private final List<String> frameList = new ArrayList<>();
    private float itemDuration;

    public List<String> getFrameList() {
        return frameList;
    }

    /** Seconds each frame shows. */
    public float getItemDuration() {
        return itemDuration;
    }

    public static ApngInfo createApng(File file, String name) {
        ApngInfo info = new ApngInfo();
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readLong();
            byte[] ihdr = null;
            List<byte[][]> shared = new ArrayList<>();
            ByteArrayOutputStream data = null;
            int[] size = null;
            while (true) {
                int length = in.readInt();
                byte[] t = new byte[4];
                in.readFully(t);
                byte[] body = new byte[length];
                in.readFully(body);
                in.readInt();
                String type = new String(t, "ISO-8859-1");
                if ("IHDR".equals(type)) {
                    ihdr = body;
                } else if ("fcTL".equals(type)) {
                    info.write(file, name, ihdr, shared, size, data);
                    size = new int[]{readInt(body, 4), readInt(body, 8)};
                    if (info.frameList.isEmpty() && info.itemDuration == 0) {
                        // The delay is read from the first frame only, e.g. num 1 and den 10 give
                        // 0.1 s; a den of 0 is read as 100, as APNG defines.
                        int num = (body[20] & 0xff) << 8 | (body[21] & 0xff);
                        int den = (body[22] & 0xff) << 8 | (body[23] & 0xff);
                        info.itemDuration = num / (float) (den == 0 ? 100 : den);
                    }
                    data = new ByteArrayOutputStream();
                } else if ("IDAT".equals(type) && data != null) {
                    data.write(body);
                } else if ("fdAT".equals(type) && data != null) {
                    data.write(body, 4, body.length - 4);
                } else if ("IEND".equals(type)) {
                    info.write(file, name, ihdr, shared, size, data);
                    break;
                } else if (!"acTL".equals(type) && data == null) {
                    shared.add(new byte[][]{t, body});
                }
            }
        } catch (IOException e) {
            info.frameList.clear();
        }
        return info;
    }

    private void write(File file, String name, byte[] ihdr, List<byte[][]> shared, int[] size,
                       ByteArrayOutputStream data) throws IOException {
        if (data == null || size == null) {
            return;
        }
        File out = new File(file.getParentFile(), name + frameList.size() + ".png");
        try (DataOutputStream o = new DataOutputStream(new FileOutputStream(out))) {
            o.writeLong(0x89504E470D0A1A0AL);
            byte[] header = ihdr.clone();
            writeInt(header, 0, size[0]);
            writeInt(header, 4, size[1]);
            chunk(o, "IHDR".getBytes("ISO-8859-1"), header);
            for (byte[][] c : shared) {
                chunk(o, c[0], c[1]);
            }
            chunk(o, "IDAT".getBytes("ISO-8859-1"), data.toByteArray());
            chunk(o, "IEND".getBytes("ISO-8859-1"), new byte[0]);
        }
        frameList.add(out.getAbsolutePath());
    }

    private static void chunk(DataOutputStream o, byte[] type, byte[] body) throws IOException {
        o.writeInt(body.length);
        o.write(type);
        o.write(body);
        CRC32 crc = new CRC32();
        crc.update(type);
        crc.update(body);
        o.writeInt((int) crc.getValue());
    }

    private static int readInt(byte[] b, int at) {
        return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
    }

    private static void writeInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
