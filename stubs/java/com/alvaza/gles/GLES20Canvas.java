package com.alvaza.gles;

/**
 * Stand-in for the video engine's GL canvas: there is no GL here, so drawing does nothing; the
 * texture transform is rotated for real.
 */
public class GLES20Canvas {
    private int width;
    private int height;
    private RawTexture target;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Rotates the 4x4 texture matrix by degrees about the texture's centre. */
    public static void rotateTextureMatrix(float[] matrix, int degrees) {
        android.opengl.Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0);
        android.opengl.Matrix.rotateM(matrix, 0, degrees, 0, 0, 1);
        android.opengl.Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0);
    }

    public void beginRenderTarget(RawTexture texture) {
        target = texture;
    }

    public void drawTexture(ExtTexture texture, float[] transform, int x, int y, int w, int h) {
    }

    public void endRenderTarget() {
        target = null;
    }

    public void deleteRecycledResources() {
    }
}
