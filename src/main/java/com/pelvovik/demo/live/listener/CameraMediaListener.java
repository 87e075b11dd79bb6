/*
 * Renders camera frames into an off-screen texture and, when enabled, runs face detection and
 * person segmentation on a downscaled copy of each frame. onDrawFrame opens the camera lazily,
 * draws the external camera texture into a result texture and returns that texture's id, or 0 when
 * nothing was produced. Each engine has at most one request in flight, guarded by the
 * mIsSegmentIng and mIsFaceIng flags. Segmentation masks are paired with the full-size frame they
 * came from and swapped in under the same lock that onDrawFrame holds.
 */
package com.pelvovik.demo.live.listener;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES11Ext;

import com.pelvovik.demo.live.CameraHelper;
import com.pelvovik.handler.analyzer.face.MLKitFaceEngine;
import com.pelvovik.handler.analyzer.segmentation.MLKitSegmentationEngine;
import com.pelvovik.listener.OnEngineFaceListener;
import com.pelvovik.listener.OnEngineSegmentationListener;
import com.alvaza.gles.ExtTexture;
import com.alvaza.gles.GLES20Canvas;
import com.alvaza.gles.RawTexture;
import com.alvaza.listener.ExtraDrawFrameListener;
import com.alvaza.models.ExtraDrawFrame;
import com.alvaza.models.ExtraDrawMaskFilterConfig;
import com.alvaza.models.ExtraDrawMaskFrame;
import com.alvaza.utils.Log;

import java.nio.ByteBuffer;

public class CameraMediaListener implements ExtraDrawFrameListener {
    /**
     * Longest side, in pixels, of the downscaled bitmap handed to both engines; see initDraw.
     */
    public final static int MAX_SIDE = 256;
    private final CameraHelper mCameraHelper = new CameraHelper();          //摄像头辅助类
    private final OnEngineFaceListener mFaceListener;
    private Bitmap mFrameBitmap;                                            //原始帧的bitmap
    private GLES20Canvas mGLES20Canvas;                                     // 渲染场景
    private RawTexture mResultRawTexture;                                   // 渲染结果纹理
    private ExtTexture mCameraExtTexture;                                   // 相机图像纹理
    private RawTexture mOriginalTexture;                                    // 原始图像纹理
    private ExtraDrawMaskFrame mMaskFrame;                                  //抠图蒙版

    private MLKitFaceEngine mFaceEngine = new MLKitFaceEngine();
    private MLKitSegmentationEngine mSegmentationEngine = new MLKitSegmentationEngine();
    private int mZoomWidth;
    private int mZoomHeight;
    /**
     * Set while a request is pending so a new one is not started every frame; release sets both to
     * true to stop any new requests.
     */
    private boolean mIsSegmentIng = false;
    private boolean mIsFaceIng = false;
    private final ExtraDrawMaskFilterConfig mConfig = new ExtraDrawMaskFilterConfig();

    /**
     * 是否暂停绘制
     */
    private boolean isBlock = false;
    private boolean isSegment = false;
    private boolean isBeauty = false;

    /**
     * Both engines are created up front, and the mask filter settings are fixed once for every
     * later masked draw.
     */
    public CameraMediaListener(OnEngineFaceListener faceListener) {
        mFaceListener = faceListener;
        mFaceEngine.create();
        mSegmentationEngine.create();

        mConfig.sigmaSpace = 0.1f;
        mConfig.lightWrapping = 0.0f;
    }

    /**
     * 绘制相机画面，按需进行人脸检测和抠图
     */
    @Override
    public synchronized long onDrawFrame(ExtraDrawFrame frame, long timestamp, Object object) {
        long time = System.currentTimeMillis();
        // While drawing is paused, the in-flight flags are cleared so the first frame after
        // resuming can start new requests.
        if (isBlock) {
            //暂停绘制
            mIsSegmentIng = false;
            mIsFaceIng = false;
            return 0;
        }
        initDraw(frame);
        // The camera is opened lazily on the draw thread, once the external texture exists to
        // receive the preview; the vertical flip follows whether the front camera is in use.
        if (mCameraExtTexture == null) {
            try {
                mCameraExtTexture = new ExtTexture(mGLES20Canvas, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
                mCameraExtTexture.setOpaque(false);
                mCameraHelper.openCamera(true, frame.width, frame.height);
                mCameraExtTexture.setFlipperVertically(mCameraHelper.isFrontCamera());
                mCameraHelper.startPreview(mCameraExtTexture.getId());
            } catch (Exception e) {
                mCameraExtTexture.recycle();
                mCameraExtTexture = null;
            }
        }

        if (mCameraExtTexture == null) {
            return 0;
        }
        // Latches the newest camera image into the external texture before any draw below.
        mCameraHelper.updateTexImage();

        try {
            // Either feature needs the downscaled frame. The camera image is rendered into the
            // result texture, and the frame is pointed at it before asBitmap is given the
            // zoom-sized bitmap that the engines read.
            if (isBeauty || isSegment) {
                //低分辨率绘制
                if (mFrameBitmap == null)
                    mFrameBitmap = Bitmap.createBitmap(mZoomWidth, mZoomHeight, Bitmap.Config.ARGB_8888);

                GLES20Canvas.rotateTextureMatrix(frame.transforms, 90 * 3);// 角度旋转270

                mGLES20Canvas.beginRenderTarget(mResultRawTexture);
                mGLES20Canvas.drawTexture(mCameraExtTexture, frame.transforms, 0, 0, frame.width, frame.height);
                frame.textureId = mResultRawTexture.getId();
                frame.flags = 0;
                frame.asBitmap(mFrameBitmap);
                mGLES20Canvas.endRenderTarget();

                // Face detection only reports landmarks through the listener and does not change
                // the returned texture, so beauty alone falls through to the plain draw below.
                if (isBeauty) {
                    beauty();
                }
                // With segmentation on, the result comes from segmentation() and stays 0 until the
                // first mask arrives.
                if (isSegment) {
                    return segmentation(frame);
                }
            }

            GLES20Canvas.rotateTextureMatrix(frame.transforms, 90 * 3);// 角度旋转270
            mGLES20Canvas.beginRenderTarget(mResultRawTexture);
            mGLES20Canvas.drawTexture(mCameraExtTexture, frame.transforms, 0, 0, frame.width, frame.height);
            mGLES20Canvas.endRenderTarget();
            mGLES20Canvas.deleteRecycledResources();
            return mResultRawTexture.getId();
        } finally {
            mGLES20Canvas.deleteRecycledResources();
            Log.d("AlvaZa", "onDrawFrame used time:" + (System.currentTimeMillis() - time));
        }
    }

    /**
     * The zoom size and the canvas are computed only on the first call; later frame sizes do not
     * change them. For example, 1280x720 has width greater than height, giving 256 by
     * (int)(256*720/1280) = 144; 720x1280 gives 144 by 256; a square frame takes the else branch
     * and becomes 256 by 256.
     */
    private void initDraw(ExtraDrawFrame frame) {
        int width = frame.width;
        int height = frame.height;
        if (mGLES20Canvas == null) {
            if (width > height) {
                mZoomWidth = MAX_SIDE;
                mZoomHeight = (int) (MAX_SIDE * height * 1.0f / width);
            } else {
                mZoomHeight = MAX_SIDE;
                mZoomWidth = (int) (MAX_SIDE * width * 1.0f / height);
            }
            mGLES20Canvas = new GLES20Canvas();
            mGLES20Canvas.setSize(width, height);
        }
        // Recreated whenever refresh has dropped the result texture.
        if (mResultRawTexture == null) {
            mResultRawTexture = new RawTexture(width, height, false);
        }
    }

    /**
     * 抠图
     */
    private int segmentation(ExtraDrawFrame frame) {
        if (mGLES20Canvas == null) return 0;
        // A new request starts only when none is pending; meanwhile each frame draws the last
        // finished mask.
        if (!mIsSegmentIng) {
            mIsSegmentIng = true;
            // A full-size copy of the current camera image is kept so that the mask, computed from
            // this same frame's bitmap, lines up with the picture it is applied to.
            RawTexture texture = new RawTexture(frame.width, frame.height, false);

            GLES20Canvas.rotateTextureMatrix(frame.transforms, 90 * 3);// 角度旋转270

            //原图
            mGLES20Canvas.beginRenderTarget(texture);
            mGLES20Canvas.drawTexture(mCameraExtTexture, frame.transforms, 0, 0, frame.width, frame.height);
            mGLES20Canvas.endRenderTarget();

            mSegmentationEngine.asyncProcess(mFrameBitmap,
                    new OnEngineSegmentationListener() {
                        @Override
                        public void onSuccess(Bitmap frameBitmap) {
                            // Callbacks lock the listener itself, the same monitor onDrawFrame
                            // holds, so the snapshot and mask never change mid-draw.
                            synchronized (CameraMediaListener.this) {
                                mIsSegmentIng = false;
                            }
                        }

                        @Override
                        public void onSuccess(ByteBuffer maskBuffer, int width, int height) {
                            synchronized (CameraMediaListener.this) {
                                // The new snapshot replaces the previous one, which is recycled
                                // unless it is the same object, so only the latest completed
                                // snapshot and its mask are kept for drawing.
                                if (mOriginalTexture != null && mOriginalTexture != texture) {
                                    mOriginalTexture.recycle();
                                }
                                mMaskFrame = new ExtraDrawMaskFrame(maskBuffer, width, height);
                                mOriginalTexture = texture;
                                mIsSegmentIng = false;
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            synchronized (CameraMediaListener.this) {
                                // A failed request's snapshot is recycled because nothing will
                                // ever draw it.
                                texture.recycle();
                                mIsSegmentIng = false;
                            }
                        }
                    }, 1);
        }
        if (mMaskFrame == null || mOriginalTexture == null) return 0;
        GLES20Canvas.rotateTextureMatrix(frame.transforms, 0);// 角度旋转0
        //抠图
        mGLES20Canvas.beginRenderTarget(mResultRawTexture);
        // The masked draw reads the stored snapshot rather than the live camera texture, so the
        // output trails the camera by the duration of one segmentation request.
        frame.textureId = mOriginalTexture.getId();
        frame.flags = 0;
        frame.drawFrameWithMask(mMaskFrame, mConfig);
        mGLES20Canvas.endRenderTarget();
        return mResultRawTexture.getId();
    }

    private void beauty() {
        // Only one detection runs at a time; results and errors go to the constructor's listener
        // before the flag is cleared.
        if (!mIsFaceIng) {
            mIsFaceIng = true;
            mFaceEngine.asyncProcess(mFrameBitmap, new OnEngineFaceListener() {
                @Override
                public void onSuccess(PointF[] faceRect, PointF[] facePoint, float faceAngle) {
                    mFaceListener.onSuccess(faceRect, facePoint, faceAngle);
                    mIsFaceIng = false;
                }

                @Override
                public void onFail(String error) {
                    mFaceListener.onFail(error);
                    mIsFaceIng = false;
                }
            });
        }
    }

    /**
     * Leaves drawing paused and drops the result and camera textures, so the next unblocked frame
     * recreates both and reopens the camera; the canvas, zoom size and bitmap are kept.
     */
    public synchronized void refresh() {
        isBlock = true;
        if (mResultRawTexture != null) {
            mResultRawTexture.recycle();
            mResultRawTexture = null;
        }

        if (mCameraExtTexture != null) {
            mCameraExtTexture.recycle();
            mCameraExtTexture = null;
        }
        mIsFaceIng = false;
        mIsSegmentIng = false;
    }

    /**
     * Resumes drawing after refresh or closeCamera.
     */
    public void activation() {
        isBlock = false;
    }

    /**
     * isBlock is set and cleared inside the lock that onDrawFrame also holds, so a frame never
     * sees it as true from here. Dropping the camera texture makes the next frame recreate it and
     * reapply the flip; nothing happens if the camera was never opened.
     */
    public synchronized void switchCamera() {
        if (mCameraExtTexture != null) {
            isBlock = true;
            mCameraExtTexture.recycle();
            mCameraExtTexture = null;
            mCameraHelper.switchCamera();
            mIsFaceIng = false;
            mIsSegmentIng = false;
            isBlock = false;
        }
    }

    /**
     * Read at the start of the next frame.
     */
    public void onSegment(boolean segment) {
        isSegment = segment;
    }

    public void onBeauty(boolean beauty) {
        isBeauty = beauty;
    }

    /**
     * Drawing stays paused afterwards until activation or onResume is called.
     */
    public void closeCamera() {
        refresh();
        mCameraHelper.closeCamera();
    }

    /**
     * GL objects are rebuilt on the next frame, and drawing is unblocked in the same call.
     */
    public void onResume() {
        refresh();
        isBlock = false;
    }

    /**
     * Only the camera is closed; textures and the pause state stay as they are.
     */
    public void onStop() {
        mCameraHelper.closeCamera();
    }

    /**
     * Turning both features off and marking both requests as in flight keeps beauty and
     * segmentation from starting again; the engines and GL objects are then freed and nulled.
     */
    public synchronized void release() {
        mCameraHelper.releaseCamera();
        isSegment = false;
        isBeauty = false;
        mIsSegmentIng = true;
        mIsFaceIng = true;
        mFaceEngine.release();
        mSegmentationEngine.release();
        mFaceEngine = null;
        mSegmentationEngine = null;
        if (mResultRawTexture != null) {
            mResultRawTexture.recycle();
        }
        if (mCameraExtTexture != null) {
            mCameraExtTexture.recycle();
        }
        if (mFrameBitmap != null) {
            mFrameBitmap.recycle();
            mFrameBitmap = null;
        }
        mResultRawTexture = null;
        mCameraExtTexture = null;
        mGLES20Canvas = null;
    }
}
