/*
 * Connects the beauty features to RecorderCore. It builds an ExtraPreviewFrameListener, registers
 * it, and keeps the enable flags for face detection, hand detection and segmentation so they can
 * be pushed back onto the listener. Each face result from the listener is mirrored for the front
 * camera or rotated 180 degrees otherwise, combined with the current BeautyFaceInfo to drive
 * RecorderCore's face adjustment, and then forwarded to the optional FaceListener; a null result
 * turns both adjustments off. onPause switches the features off without changing the stored flags,
 * and onResume and reInit push the stored flags back.
 */
package com.dalrivio.camera.model;

import android.app.Activity;
import android.content.Context;

import com.alvaza.models.ExtraDrawMaskFilterConfig;
import com.alvaza.recorder.api.RecorderCore;
import com.dalrivio.camera.listener.ExtraPreviewFrameListener;
import com.dalrivio.camera.listener.FaceListener;
import com.dalrivio.camera.listener.HandListener;
import com.dalrivio.camera.listener.recorder.MyOrientationEventListener;
import com.dalrivio.camera.model.bean.BeautyFaceInfo;

/**
 * 控制美颜的模型
 */
public class BeautyModel {
    private ExtraPreviewFrameListener mFrameListener;//绘制帧回调
    private final MyOrientationEventListener mOrientationListener;
    private Context mContext;
    private FaceListener mFaceListener;
    private BeautyFaceInfo mBeautyFaceInfo;//当前相机的 人脸数据

    private boolean mEnableFaceDetection = false;
    private boolean mEnableHand = false;
    private boolean mIsSegmentation;//是否开启了人像分割

    public BeautyModel(Activity activity, boolean isSegmentation) {
        mOrientationListener = new MyOrientationEventListener(activity, null);
        // Default face parameters with id 0, ratio 1 and no box or points, so the callback has
        // something to apply until setFaceParam replaces them.
        mBeautyFaceInfo = new BeautyFaceInfo(0, 1, null, null);
        this.mContext = activity;
        this.mIsSegmentation = isSegmentation;
        // The fields the callback reads are assigned before it is built and registered.
        initTextureCallBack();
    }

    private void initTextureCallBack() {
        mFrameListener = new ExtraPreviewFrameListener(mContext,
                0, mOrientationListener
                , info -> {
            if (info != null) {
                // The same front-camera flag decides the mirror-or-rotate step and is passed to
                // toFace.
                boolean face = RecorderCore.isFaceFront();
                if (face) {
                    info.mirror();
                } else {
                    info.rotate180();
                }
                if (mBeautyFaceInfo != null) {
                    info.setFaceInfo(mBeautyFaceInfo);
                    //输入美型模型
                    RecorderCore.enableFaceAdjustment(info.getFaceConfig());
                    RecorderCore.enableFaceAdjustmentExtra(info.getFiveSensesConfig());
                }
                if (mFaceListener != null) {
                    mFaceListener.onFace(info.toFace(face));
                }
            } else {
                RecorderCore.enableFaceAdjustment(null);
                RecorderCore.enableFaceAdjustmentExtra(null);
                if (mFaceListener != null) {
                    mFaceListener.onFace(null);
                }
            }
        }, mIsSegmentation);
        // reInit calls this again, so the new listener is registered before the old one is
        // released.
        RecorderCore.setCameraExtraDrawListener(mFrameListener, false);
    }

    public void setFaceListener(FaceListener faceListener) {
        this.mFaceListener = faceListener;
    }

    private boolean isFace() {
        // Detection stays on while either it was asked for or the face parameters need it, so
        // turning one off leaves the other working.
        return mEnableFaceDetection || (mBeautyFaceInfo != null && mBeautyFaceInfo.enableFace());
    }

    public ExtraDrawMaskFilterConfig getConfig() {
        // Returns the config of whichever frame listener is current, and that listener changes
        // after reInit.
        return mFrameListener.getConfig();
    }

    /**
     * 开启人脸检测
     */
    public void enableFacePoint(boolean enable) {
        this.mEnableFaceDetection = enable;
        mFrameListener.setFace(isFace());
    }

    /**
     * 开启手势检测
     *
     * @param enable 是否开启
     */
    public void enableHand(boolean enable) {
        this.mEnableHand = enable;
        mFrameListener.setEnableHandDetection(enable);
    }

    /**
     * 设置手势检测监听
     *
     * @param listener 手势检测监听
     */
    public void setHandListener(HandListener listener) {
        mFrameListener.setHandListener(listener);
    }

    public void reInit() {
        // The old listener is kept until the new one is built and registered, then released, and
        // onResume reapplies the stored flags and re-enables orientation.
        ExtraPreviewFrameListener oldListener = mFrameListener;
        initTextureCallBack();
        oldListener.release();
        onResume();
    }

    public void onResume() {
        mFrameListener.setFace(isFace());
        mFrameListener.setSegmentation(mIsSegmentation);
        mFrameListener.setEnableHandDetection(mEnableHand);
        mOrientationListener.enable();
    }

    public void onPause() {
        // Only the listener is switched off; the stored flags stay as they were, so onResume can
        // restore them.
        mFrameListener.setFace(false);
        mFrameListener.setEnableHandDetection(false);
        mFrameListener.setSegmentation(false);
        mOrientationListener.disable();
    }

    public void release() {
        mFrameListener.release();
        mOrientationListener.disable();
    }


    public void startSegmentation() {
        // The flag is stored as well, so onResume and reInit keep segmentation on.
        mIsSegmentation = true;
        mFrameListener.setSegmentation(true);
    }


    public void stopSegmentation() {
        mIsSegmentation = false;
        mFrameListener.setSegmentation(false);
    }

    public BeautyFaceInfo getFace() {
        return mBeautyFaceInfo;
    }

    public void setFaceParam(BeautyFaceInfo faceInfo) {
        // A null value is allowed: the callback then skips face adjustment, and face detection
        // depends only on enableFacePoint.
        this.mBeautyFaceInfo = faceInfo;
        mFrameListener.setFace(isFace());
    }
}
