package com.dalrivio.camera.model.bean;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Stand-in for the camera SDK's face data: the detected face (id, ratio, box, points) and its
 * beauty settings: big eyes and face lift of the skin panel, and the face-shape and feature values
 * (-1..1, 0 leaves the feature as it is).
 */
public class BeautyFaceInfo {
    private final int faceId;
    private final float ratio;
    private final RectF rect;
    private final PointF[] points;
    private float valueEyes;
    private float valueFace;
    private float faceLift;
    private float chinWidth;
    private float chinHeight;
    private float forehead;
    private float noseWidth;
    private float noseHeight;
    private float smile;
    private float eyeTilt;
    private float eyeDistance;
    private float eyeWidth;
    private float eyeHeight;
    private float mouthUpper;
    private float mouthLower;
    private float mouthWidth;

    public BeautyFaceInfo(int faceId, float ratio, RectF rect, PointF[] points) {
        this.faceId = faceId;
        this.ratio = ratio;
        this.rect = rect;
        this.points = points;
    }

    public int getFaceId() {
        return faceId;
    }

    /** Some setting changes the face, so faces must be detected. */
    public boolean enableFace() {
        return valueEyes != 0 || valueFace != 0 || faceLift != 0 || chinWidth != 0 || chinHeight != 0 || forehead != 0 || noseWidth != 0 || noseHeight != 0 || smile != 0 || eyeTilt != 0 || eyeDistance != 0 || eyeWidth != 0 || eyeHeight != 0 || mouthUpper != 0 || mouthLower != 0 || mouthWidth != 0;
    }

    /** Takes over every setting of the other face. */
    public void setFaceInfo(BeautyFaceInfo other) {
        valueEyes = other.valueEyes;
        valueFace = other.valueFace;
        faceLift = other.faceLift;
        chinWidth = other.chinWidth;
        chinHeight = other.chinHeight;
        forehead = other.forehead;
        noseWidth = other.noseWidth;
        noseHeight = other.noseHeight;
        smile = other.smile;
        eyeTilt = other.eyeTilt;
        eyeDistance = other.eyeDistance;
        eyeWidth = other.eyeWidth;
        eyeHeight = other.eyeHeight;
        mouthUpper = other.mouthUpper;
        mouthLower = other.mouthLower;
        mouthWidth = other.mouthWidth;
    }

    /** Clears the eye, nose and mouth settings. */
    public void resetFiveSenses() {
        noseWidth = 0;
        noseHeight = 0;
        smile = 0;
        eyeTilt = 0;
        eyeDistance = 0;
        eyeWidth = 0;
        eyeHeight = 0;
        mouthUpper = 0;
        mouthLower = 0;
        mouthWidth = 0;
    }

    /** Clears big eyes, face lift and the face-shape settings. */
    public void resetFace() {
        valueEyes = 0;
        valueFace = 0;
        faceLift = 0;
        chinWidth = 0;
        chinHeight = 0;
        forehead = 0;
    }

    public void setValueEyes(float value) {
        valueEyes = value;
    }

    public float getValueEyes() {
        return valueEyes;
    }

    public void setValueFace(float value) {
        valueFace = value;
    }

    public float getValueFace() {
        return valueFace;
    }

    public float getFaceLift() {
        return faceLift;
    }

    public void setFaceLift(float value) {
        faceLift = value;
    }

    public float getChinWidth() {
        return chinWidth;
    }

    public void setChinWidth(float value) {
        chinWidth = value;
    }

    public float getChinHeight() {
        return chinHeight;
    }

    public void setChinHeight(float value) {
        chinHeight = value;
    }

    public float getForehead() {
        return forehead;
    }

    public void setForehead(float value) {
        forehead = value;
    }

    public float getNoseWidth() {
        return noseWidth;
    }

    public void setNoseWidth(float value) {
        noseWidth = value;
    }

    public float getNoseHeight() {
        return noseHeight;
    }

    public void setNoseHeight(float value) {
        noseHeight = value;
    }

    public float getSmile() {
        return smile;
    }

    public void setSmile(float value) {
        smile = value;
    }

    public float getEyeTilt() {
        return eyeTilt;
    }

    public void setEyeTilt(float value) {
        eyeTilt = value;
    }

    public float getEyeDistance() {
        return eyeDistance;
    }

    public void setEyeDistance(float value) {
        eyeDistance = value;
    }

    public float getEyeWidth() {
        return eyeWidth;
    }

    public void setEyeWidth(float value) {
        eyeWidth = value;
    }

    public float getEyeHeight() {
        return eyeHeight;
    }

    public void setEyeHeight(float value) {
        eyeHeight = value;
    }

    public float getMouthUpper() {
        return mouthUpper;
    }

    public void setMouthUpper(float value) {
        mouthUpper = value;
    }

    public float getMouthLower() {
        return mouthLower;
    }

    public void setMouthLower(float value) {
        mouthLower = value;
    }

    public float getMouthWidth() {
        return mouthWidth;
    }

    public void setMouthWidth(float value) {
        mouthWidth = value;
    }
}
