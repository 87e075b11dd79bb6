/*
 * Draws each camera frame it receives as an extra-draw listener and returns the id of the texture
 * to show, or 0 when nothing is drawn. The first frame after a reset builds a GL canvas and
 * textures sized to that frame. After that, each frame either copies the external camera texture
 * into an off-screen raw texture or takes the segmentation path. When beauty is on, a scaled-down
 * ARGB_8888 snapshot of the frame is copied and run through face detection on a background thread,
 * which rebuilds mFaceList with coordinates normalized to the snapshot size and then notifies the
 * face listener. isBlock is set by refresh and cleared by activation or onResume; while it is set,
 * onDrawFrame returns 0 without touching GL state.
 */
package com.dalrivio.camera.listener.recorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES11Ext;

import com.alibaba.android.mnnkit.entity.FaceDetectionReport;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.gles.ExtTexture;
import com.alvaza.gles.GLES20Canvas;
import com.alvaza.gles.RawTexture;
import com.alvaza.listener.ExtraDrawFrameListener;
import com.alvaza.models.ExtraDrawFrame;
import com.alvaza.models.ExtraDrawMaskFilterConfig;
import com.alvaza.models.ExtraDrawMaskFrame;
import com.dalrivio.camera.analyzer.MNNKitFaceManager;
import com.dalrivio.camera.model.bean.BeautyFaceInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class CameraMediaListener implements ExtraDrawFrameListener {
    /**
     * 人像分割最大尺寸
     */
    public static final int MAX_SIDE = 256;
    /**
     * Receives onSuccess each time a background face detection finishes.
     */
    private final OnEngineFaceListener mFaceListener;
    /**
     * Recycled and nulled at the start of every drawn frame, so it only lives for that frame's
     * beauty and segmentation steps.
     */
    private Bitmap mFrameBitmap;//人像临时需要的bitmap
    /**
     * Direct buffer of width*height*4 bytes in little-endian order, sized from the first frame in
     * initDraw; refresh and release drop it.
     */
    private ByteBuffer mByteBuffer;
    /**
     * Set once per reset in initDraw; for example, a 1280x720 frame gives 256x144.
     */
    private int mZoomWidth;//人像分割缩放尺寸
    private int mZoomHeight;

    /**
     * Created by initDraw on the first frame after a reset; refresh and release null it, so the
     * next frame rebuilds it for the new frame size.
     */
    private GLES20Canvas mGLES20Canvas;
    private RawTexture mRawTexture;
    /**
     * Wraps the camera's GL_TEXTURE_EXTERNAL_OES image and is recreated lazily in onDrawFrame, so
     * switchCamera only has to drop it.
     */
    private ExtTexture mExtTexture;
    /**
     * Once set by a segmentation snapshot, it is cleared again only by refresh, switchCamera or a
     * blocked frame.
     */
    private boolean mIsSegmentIng = false;//是否正在分割
    /**
     * Set before a background detection starts and cleared in its onEnd.
     */
    private boolean mIsFaceIng = false;//是否正在人像检测
    private RawTexture mOriginalTexture;//人像
    private ExtraDrawMaskFrame mMaskFrame;//人像
    private final ExtraDrawMaskFilterConfig mConfig = new ExtraDrawMaskFilterConfig();
    /**
     * Set by refresh and cleared by activation or onResume; while it is set, each frame also
     * resets both busy flags.
     */
    private boolean isBlock = false;//是否阻断绘制
    private boolean isSegment = false;//是否开启人像分割
    private boolean isBeauty = false;//是否开启美颜
    /**
     * Written by the background detection thread and handed out as is by getFaceList.
     */
    private final ArrayList<BeautyFaceInfo> mFaceList = new ArrayList<>();

    public CameraMediaListener(Context context, OnEngineFaceListener faceListener) {
        this.mFaceListener = faceListener;
        // The analyzer is created up front so that beauty() can call inference on the shared
        // MNNKitFaceManager instance.
        MNNKitFaceManager.getInstance().createFaceAnalyzer(context);
    }


    @Override
    public long onDrawFrame(ExtraDrawFrame frame, long timestamp, Object object) {
        // Clearing the busy flags here lets detection and segmentation start afresh once drawing
        // resumes.
        if (isBlock) {
            mIsSegmentIng = false;
            mIsFaceIng = false;
            return 0;
        }
        initDraw(frame);
        // If the ExtTexture constructor throws, the field is left null and the frame returns 0;
        // the next frame tries again.
        if (mExtTexture == null) {
            try {
                mExtTexture = new ExtTexture(mGLES20Canvas, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
                mExtTexture.setOpaque(false);
            } catch (Exception e) {
                mExtTexture = null;
            }
        }
        if (mExtTexture == null)
            return 0;
        // Each frame takes a fresh snapshot; beauty runs first, and segmentation reuses the
        // snapshot beauty made, if it made one.
        if (mFrameBitmap != null && !mFrameBitmap.isRecycled())
            mFrameBitmap.recycle();
        mFrameBitmap = null;
        if (isBeauty)
            beauty(frame);
        return isSegment ? segmentation(frame) : directDraw(frame);
    }

    /**
     * The body runs only while mGLES20Canvas is null; for example, a 720x1280 frame gives a zoom
     * of 144x256 and a 720*1280*4 = 3,686,400-byte buffer.
     */
    private void initDraw(ExtraDrawFrame frame) {
        if (mGLES20Canvas == null) {
            int width = frame.width;
            int height = frame.height;
            // The longer side is pinned to MAX_SIDE and the other is scaled by the aspect ratio,
            // truncated by the int cast; a square frame takes the else branch.
            if (width > height) {
                mZoomWidth = MAX_SIDE;
                mZoomHeight = (int) (MAX_SIDE * height * 1f / width);
            } else {
                mZoomHeight = MAX_SIDE;
                mZoomWidth = (int) (MAX_SIDE * width * 1f / height);
            }
            mGLES20Canvas = new GLES20Canvas();
            mGLES20Canvas.setSize(width, height);
            mRawTexture = new RawTexture(width, height, false);
            mByteBuffer = ByteBuffer.allocateDirect(width * height * 4)
                    .order(ByteOrder.LITTLE_ENDIAN);
        }
    }

    /**
     * 直接绘制
     *
     * @param frame 绘制帧模型
     * @return 返回纹理id
     */
    private int directDraw(ExtraDrawFrame frame) {
        // The frame's transform matrix is rotated by 270 degrees before the camera texture is
        // drawn through it.
        GLES20Canvas.rotateTextureMatrix(frame.transforms, 270);
        //使用纹理填充渲染目标
        mGLES20Canvas.beginRenderTarget(mRawTexture);
        // The frame is pointed at the external texture with flags cleared, but the id returned is
        // that of the off-screen mRawTexture, not the camera texture.
        frame.textureId = mExtTexture.getId();
        frame.flags = 0;
        mGLES20Canvas.drawTexture(mExtTexture, frame.transforms, 0,
                0, frame.width, frame.height);
        mGLES20Canvas.endRenderTarget();
        mGLES20Canvas.deleteRecycledResources();
        return mRawTexture.getId();
    }

    /**
     * 人像分割
     *
     * @param frame 绘制帧模型
     * @return 返回纹理id
     */
    private int segmentation(ExtraDrawFrame frame) {
        // The snapshot step runs only while mIsSegmentIng is false; the masked draw below runs on
        // every frame.
        if (!mIsSegmentIng) {
            mIsSegmentIng = true;

            // A temporary frame-sized render target receives the camera image before the scaled
            // snapshot is taken.
            RawTexture raw = new RawTexture(frame.width, frame.height, false);
            if (mGLES20Canvas != null) {
                //使用纹理填充渲染目标
                mGLES20Canvas.beginRenderTarget(raw);
                frame.textureId = mExtTexture.getId();
                frame.flags = 0;
                mGLES20Canvas.drawTexture(mExtTexture, frame.transforms, 0,
                        0, frame.width, frame.height);
                mGLES20Canvas.endRenderTarget();
                // raw is recycled right after use, and deleteRecycledResources follows, so this
                // per-call texture does not outlive the pass.
                raw.recycle();
                mGLES20Canvas.deleteRecycledResources();
            }
            // Reuses the snapshot that beauty() already took this frame, if any.
            if (mFrameBitmap == null)
                mFrameBitmap = getBitmap(frame, mZoomWidth, mZoomHeight);
        }
        // The masked composite is drawn only when a mask frame and an original texture are both
        // present; otherwise the method returns 0.
        if (mGLES20Canvas != null && mMaskFrame != null && mOriginalTexture != null) {
            //使用纹理填充渲染目标
            mGLES20Canvas.beginRenderTarget(mRawTexture);
            frame.textureId = mOriginalTexture.getId();
            frame.flags = 0;
            frame.drawFrameWithMask(mMaskFrame, mConfig);
            mGLES20Canvas.endRenderTarget();
            mGLES20Canvas.deleteRecycledResources();
            return mRawTexture.getId();
        } else
            return 0;

    }


    /**
     * 人脸检测
     *
     * @param frame 绘制帧模型
     */
    private void beauty(ExtraDrawFrame frame) {
        // Frames arriving while a detection is in flight skip beauty entirely, so at most one
        // inference runs at a time.
        if (mIsFaceIng)
            return;
        mIsFaceIng = true;
        if (mFrameBitmap == null) {
            mFrameBitmap = getBitmap(frame, mZoomWidth, mZoomHeight);
        }
        // The worker gets its own mutable copy because mFrameBitmap is recycled at the start of
        // the next frame, possibly before inference ends.
        Bitmap bitmap = mFrameBitmap.copy(Bitmap.Config.ARGB_8888, true);
        ThreadPoolUtils.executeEx(new ThreadPoolUtils.ThreadPoolRunnable() {

            @Override
            public void onBackground() {
                FaceDetectionReport[] infos = MNNKitFaceManager.getInstance().inference(bitmap);
                // With null or empty results, the cleared list simply stays empty.
                mFaceList.clear();
                if (infos != null && infos.length > 0) {
                    for (FaceDetectionReport info : infos) {
                        boolean isSame = false;
                        // A face whose faceID is already in mFaceList is not added again. The list
                        // is rebuilt from each detection.
                        for (int i = 0; i < mFaceList.size(); i++) {
                            if (mFaceList.get(i).getFaceId() == info.faceID) {
                                isSame = true;
                                // Setting i to the size ends the inner search as soon as a match
                                // is found.
                                i = mFaceList.size();
                            }
                        }
                        if (!isSame) {
                            //转换为归一化模型
                            PointF[] pointFList = MNNKitFaceManager.getInstance().getPointFList(info, bitmap.getWidth(), bitmap.getHeight());
                            if (pointFList != null) {
                                // Box edges are divided by the snapshot width and height; for
                                // example, left 64 on a 256-wide snapshot gives 0.25.
                                RectF rectF = new RectF(info.rect.left * 1f / bitmap.getWidth(),
                                        info.rect.top * 1f / bitmap.getHeight(),
                                        info.rect.right * 1f / bitmap.getWidth(),
                                        info.rect.bottom * 1f / bitmap.getHeight());
                                // Width-to-height ratio of the snapshot, for example 144/256 =
                                // 0.5625 for a portrait frame, stored with each face.
                                float ratio = bitmap.getWidth() * 1f / bitmap.getHeight();
                                mFaceList.add(new BeautyFaceInfo(info.faceID, ratio, rectF, pointFList));
                            }
                        }
                    }
                }
                // The worker recycles its copy after inference, whatever was found.
                bitmap.recycle();
            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Clearing the flag lets the next frame start detection; the listener gets null
                // arguments and 0, and the results are read through getFaceList.
                mIsFaceIng = false;
                mFaceListener.onSuccess(null, null, 0f);
            }
        });

    }

    /**
     * 得到压缩过的 临时 ARGB_8888 图片
     *
     * @param frame  ExtraDrawFrame
     * @param width  压缩宽度
     * @param height 压缩高度
     * @return Bitmap
     */
    private Bitmap getBitmap(ExtraDrawFrame frame, int width, int height) {
        // Each call creates a new bitmap filled by frame.asBitmap; the caller owns it, and
        // onDrawFrame recycles it on the next frame.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.asBitmap(bitmap);
        return bitmap;
    }

    /**
     * 得到人脸数据
     *
     * @return ArrayList<BeautyFaceInfo>
     */
    public ArrayList<BeautyFaceInfo> getFaceList() {
        // Returns the live list that the background detection clears and refills, not a copy.
        return mFaceList;
    }

    /**
     * 刷新
     */
    public void refresh() {
        // isBlock is set first so that frames drawn during and after the reset return 0 until
        // activation or onResume.
        isBlock = true;
        if (mRawTexture != null)
            mRawTexture.recycle();
        if (mExtTexture != null)
            mExtTexture.recycle();
        mRawTexture = null;
        mExtTexture = null;
        // Nulling the canvas makes the next drawn frame rerun initDraw and pick up the frame size
        // again.
        mGLES20Canvas = null;
        if (mByteBuffer != null) {
            // clear() only resets the buffer's position and limit; nulling the field is what drops
            // the buffer.
            mByteBuffer.clear();
            mByteBuffer = null;
        }
        mIsFaceIng = false;
        mIsSegmentIng = false;
    }

    public void activation() {
        // Only lifts the block; the GL objects are rebuilt lazily by the next onDrawFrame.
        isBlock = false;
    }

    /**
     * 只释放纹理
     */
    public synchronized void switchCamera() {
        // Only the external texture is dropped, and the next frame creates a new one; the canvas,
        // raw texture and zoom sizes stay. Nothing happens when no external texture exists.
        if (mExtTexture != null) {
            isBlock = true;
            mExtTexture.recycle();
            mExtTexture = null;
            mIsFaceIng = false;
            mIsSegmentIng = false;
            isBlock = false;
        }
    }

    /**
     * 开启人像分割
     *
     * @param segment 是否开启
     */
    public void onSegment(boolean segment) {
        this.isSegment = segment;
    }

    /**
     * 开启美颜
     *
     * @param beauty 是否开启
     */
    public void onBeauty(boolean beauty) {
        this.isBeauty = beauty;
    }

    public void onStop() {

    }

    public void closeCamera() {
        // Same as refresh: drawing stays blocked until activation or onResume.
        refresh();
    }

    public void onResume() {
        // Resets all GL state, then unblocks at once, so the next frame rebuilds everything from
        // scratch.
        refresh();
        isBlock = false;
    }

    public void release() {
        isSegment = false;
        isBeauty = false;
        // With the busy flags set to true, beauty returns at once and segmentation skips its
        // snapshot step until something clears them; isBlock is left unchanged.
        mIsSegmentIng = true;
        mIsFaceIng = true;
        if (mRawTexture != null)
            mRawTexture.recycle();
        if (mExtTexture != null)
            mExtTexture.recycle();
        mRawTexture = null;
        mExtTexture = null;
        mGLES20Canvas = null;
        if (mByteBuffer != null) {
            mByteBuffer.clear();
            mByteBuffer = null;
        }
    }
}
