package com.pelvovik.utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for the live SDK's APNG reader: the number of frames an animated PNG declares (its
 * acTL chunk), 0 for a still PNG or a file that is no PNG.
 */
public class ApngExtractFrames {
    public static int process(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            if (in.readLong() != 0x89504E470D0A1A0AL) {
                return 0;
            }
            while (true) {
                int length = in.readInt();
                String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
                if ("acTL".equals(type)) {
                    return in.readInt();
                }
                if ("IDAT".equals(type) || "IEND".equals(type)) {
                    return 0;
                }
                in.skipBytes(length + 4);
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
