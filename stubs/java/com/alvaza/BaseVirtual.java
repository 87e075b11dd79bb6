package com.alvaza;

/**
 * Stand-in for the video engine's base of the composition: only its size type is used.
 */
public class BaseVirtual {
    /** A size in pixels. */
    public static class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }
    }
}
