package com.alvaza.internal.editor.modal;

/**
 * Stand-in for the video engine's picture visual: a GL texture or an RGBA pixel block.
 */
public class ImageObject extends VisualM {
    private int texture;
    private int textureId;
    private byte[] rgba;
    private int width;
    private int height;

    public ImageObject(int type, int texture, int textureId) {
        super(type);
        this.texture = texture;
        this.textureId = textureId;
    }

    public ImageObject(int type, byte[] rgba, int width, int height) {
        super(type);
        this.rgba = rgba;
        this.width = width;
        this.height = height;
    }

    private String maskPath;
    private boolean maskRepeat;
    private java.util.List<VisualM.AnimationObject> maskFrames;

    /** A gray picture as this picture's mask (null for none), its value range and clip. */
    public void setMaskMedia(String path, int min, int max, android.graphics.RectF clip) {
        maskPath = path;
        maskFrames = null;
    }

    /** A gray mask picture animated by frames. */
    public void setMaskFrames(String path, boolean repeat, java.util.List<VisualM.AnimationObject> frames) {
        maskPath = path;
        maskRepeat = repeat;
        maskFrames = frames;
    }

    public void setRectChanged(boolean changed) {
        setChanged(changed);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
