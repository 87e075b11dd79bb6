package com.alvaza.models;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Part of the video engine stand-in: what a media file is, read from its header instead of a
 * decoder. MP4 gives the size of its first video track and the movie's length, WAV (also when
 * named .mp3) its length, a picture its size; anything else is a clip of unknown size and length.
 */
public final class MediaProbe {
    static final String ASSET = "asset:///";

    public boolean image;
    public int width;
    public int height;
    /** Seconds. */
    public float duration;

    private MediaProbe() {
    }

    private static Context engineContext;

    /** The app's context, for assets named without one (set when the engine is initialised). */
    public static void setEngineContext(Context context) {
        engineContext = context;
    }

    /** @return null when the path names no file (nor asset). */
    public static MediaProbe of(Context context, String path) {
        if (context == null) {
            context = engineContext;
        }
        MediaProbe p = new MediaProbe();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (path == null) {
            return null;
        }
        if (path.startsWith(ASSET)) {
            if (context == null) {
                return null;
            }
            try (InputStream in = context.getAssets().open(path.substring(ASSET.length()))) {
                BitmapFactory.decodeStream(in, null, bounds);
            } catch (IOException e) {
                return null;
            }
            return p.picture(bounds);
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[12];
            if (f.read(head) == 12) {
                String box = new String(head, 4, 4, StandardCharsets.ISO_8859_1);
                if ("ftyp".equals(box)) {
                    p.mp4(f, 0, f.length());
                    return p;
                }
                if (new String(head, 0, 4, StandardCharsets.ISO_8859_1).equals("RIFF")
                        && new String(head, 8, 4, StandardCharsets.ISO_8859_1).equals("WAVE")) {
                    p.wav(f);
                    return p;
                }
            }
        } catch (IOException e) {
            return p;
        }
        BitmapFactory.decodeFile(path, bounds);
        return bounds.outWidth > 0 ? p.picture(bounds) : p;
    }

    private MediaProbe picture(BitmapFactory.Options bounds) {
        image = true;
        width = Math.max(bounds.outWidth, 0);
        height = Math.max(bounds.outHeight, 0);
        return this;
    }

    /** Walks the boxes in [from, to): mvhd gives the length, the first tkhd with a size the size. */
    private void mp4(RandomAccessFile f, long from, long to) throws IOException {
        long at = from;
        while (at + 8 <= to) {
            f.seek(at);
            long size = f.readInt() & 0xffffffffL;
            byte[] type = new byte[4];
            f.readFully(type);
            int header = 8;
            if (size == 1) {
                size = f.readLong();
                header = 16;
            } else if (size == 0) {
                size = to - at;
            }
            if (size < header) {
                return;
            }
            String name = new String(type, StandardCharsets.ISO_8859_1);
            long body = at + header;
            if (name.equals("moov") || name.equals("trak")) {
                mp4(f, body, at + size);
            } else if (name.equals("mvhd")) {
                f.seek(body);
                boolean v1 = f.readInt() >>> 24 == 1;
                f.skipBytes(v1 ? 16 : 8);
                long scale = f.readInt() & 0xffffffffL;
                long length = v1 ? f.readLong() : f.readInt() & 0xffffffffL;
                if (scale > 0) {
                    duration = length / (float) scale;
                }
            } else if (name.equals("tkhd") && width == 0) {
                f.seek(body);
                boolean v1 = f.readInt() >>> 24 == 1;
                f.skipBytes((v1 ? 32 : 20) + 52);
                width = f.readInt() >>> 16;
                height = f.readInt() >>> 16;
            }
            at += size;
        }
    }

    private void wav(RandomAccessFile f) throws IOException {
        long at = 12;
        long byteRate = 0;
        while (at + 8 <= f.length()) {
            f.seek(at);
            byte[] type = new byte[4];
            f.readFully(type);
            long size = Integer.reverseBytes(f.readInt()) & 0xffffffffL;
            String name = new String(type, StandardCharsets.ISO_8859_1);
            if (name.equals("fmt ")) {
                f.skipBytes(8);
                byteRate = Integer.reverseBytes(f.readInt()) & 0xffffffffL;
            } else if (name.equals("data") && byteRate > 0) {
                duration = size / (float) byteRate;
                return;
            }
            at += 8 + size + (size & 1);
        }
    }
}
