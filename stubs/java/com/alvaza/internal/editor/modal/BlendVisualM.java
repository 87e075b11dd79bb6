package com.alvaza.internal.editor.modal;

/**
 * Stand-in for the video engine's blend visual: a texture blended by an effect id.
 */
public class BlendVisualM extends VisualM {
    private final int blendId;
    private MGroup source;
    private int texture;
    private int textureId;

    public BlendVisualM(int type, int blendId) {
        super(type);
        this.blendId = blendId;
    }

    /** A blend over what a group draws. */
    public BlendVisualM(int type, MGroup source) {
        super(type);
        this.blendId = 0;
        this.source = source;
    }

    /** Its one filter. */
    public void setFilter(int id, Object value) {
        setFilter(id, value, true);
        applyFilters();
    }

    public void setTexture(int texture) {
        this.texture = texture;
    }

    public void setTextureId(int textureId) {
        this.textureId = textureId;
    }
}
