/*
 * Audio encoding settings kept in a six-slot int array that getValues hands out as one block. The
 * slots are 0 sample rate, 1 sample format, 2 decode sample rate, 3 channels, 4 bitrate and 5 bits
 * per sample. setDefaults fills in 44.1 kHz stereo 16-bit at 64 KiB bitrate.
 */
package com.alvaza.recorder.modal;

import java.io.Serializable;
import java.util.Locale;

public class AudioParams implements Serializable {

    private static final int DEFAULT_BITRATE = 65536;
    /**
     * 8192; the smallest bitrate setBitrate will store.
     */
    private static final int MIN_BITRATE = 8 * 1024;

    private final int[] values = new int[6];


    /**
     * Copies src slot by slot. A shorter array leaves the remaining slots at 0, and a longer one
     * throws. The bitrate minimum is not applied on this path.
     */
    public AudioParams(int[] src) {
        this();
        System.arraycopy(src, 0, values, 0, src.length);
    }

    public AudioParams() {
    }

    /**
     * Compares all six slots, including the sample format, which has no getter.
     */
    @Override
    public boolean equals(Object o) {
        boolean res = false;
        if (o instanceof AudioParams) {
            AudioParams ap = (AudioParams) o;
            res = getSampleRate() == ap.getSampleRate()
                    && values[1] == ap.values[1]
                    && getDecodeSampleRate() == ap.getDecodeSampleRate()
                    && getChannels() == ap.getChannels()
                    && getBitsPerSample() == ap.getBitsPerSample()
                    && getBitrate() == ap.getBitrate();
        }

        return res;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "bitrate:%d," + "sample rate:%d,channels:%d", getBitrate(), getSampleRate(), getChannels());
    }

    public void setDefaults() {
        setSampleRate(44100);
        setSampleFormat(1);
        setDecodeSampleRate(44100);
        setChannels(2);
        setBitrate(DEFAULT_BITRATE);
        setBitsPerSample(16);
    }

    /**
     * Returns the live array, so writes through it change this object and skip the bitrate clamp.
     */
    public int[] getValues() {
        return values;
    }

    public int getSampleRate() {
        return values[0];
    }

    public void setSampleRate(int sampleRate) {
        values[0] = sampleRate;
    }

    public void setSampleFormat(int sampleFormat) {
        values[1] = sampleFormat;
    }

    public int getDecodeSampleRate() {
        return values[2];
    }

    public void setDecodeSampleRate(int decodeSampleRate) {
        values[2] = decodeSampleRate;
    }

    public int getChannels() {
        return values[3];
    }

    public void setChannels(int channels) {
        values[3] = channels;
    }

    public int getBitrate() {
        return values[4];
    }

    /**
     * Values below 8192 are raised to it, for example 4000 becomes 8192.
     */
    public void setBitrate(int bitrate) {
        values[4] = Math.max(MIN_BITRATE, bitrate);
    }

    public int getBitsPerSample() {
        return values[5];
    }

    public void setBitsPerSample(int bitsPerSample) {
        values[5] = bitsPerSample;
    }
}
