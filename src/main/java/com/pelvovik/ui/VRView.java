/*
 * Turns touch gestures and gyroscope readings into a viewing direction (rotateX, rotateY) and a
 * field-of-view range (rangeX, rangeY), reporting every result through OnVRListener.onChange. A
 * one-finger drag rotates the view, a two-finger pinch changes the range, and a fast one-finger
 * release starts a one-second inertia animation. Touches that stay inside the touch slop go to
 * onClick. Touch handling, the animation and sensor events all write the same rotation and range
 * fields and pass through change(), which clamps them before notifying. openSensor and closeSensor
 * register and unregister the gyroscope, and release also drops the sensor references.
 */
package com.pelvovik.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.pelvovik.utils.Utils;

/**
 * VR界面 View
 */
public class VRView extends View implements SensorEventListener {

    /**
     * A drag across the whole view height or width turns the view by MAX_ROTATE / MAGNIFICATION =
     * 90 degrees.
     */
    public static final float MAGNIFICATION = 4f;//每屏放大倍数
    public static final float MAX_ROTATE = 360;//最大旋转角度
    private OnVRListener mListener;
    private boolean mIsControl = true;// 是否可控制
    /**
     * Both ranges start at 120, and change() keeps them between 45 and 160.
     */
    private float mRangeX = 120;
    private float mRangeY = 120;
    private float mScale = 0;
    /**
     * Width-to-height ratio of the range; initValue keeps it at least 0.0001 so the divisions by
     * it in touchTwo and change never divide by zero.
     */
    private float mRangeAsp = 1;//range ratio
    /**
     * Becomes true once a gesture leaves the touch slop; until then each event is treated as a
     * possible tap, and touchUp sets it back to false.
     */
    private boolean mThresholdMove = false;//是否可移动
    private final PointF mDownPoint = new PointF();
    private final PointF mMovePoint = new PointF();
    private float mRotateX;
    private float mRotateY;
    /**
     * Snapshots taken when a gesture or the inertia animation starts; offsets are added to these
     * values instead of being accumulated event by event.
     */
    private float mTempRangeX;
    private float mTempRangeY;
    private float mTempRotateX;
    private float mTempRotateY;
    private float mVelocityX;
    private float mVelocityY;
    private int mPointerCount;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;//属性动画
    /**
     * Finger distance at gesture start, used as the divisor of the pinch ratio; touchUp resets it
     * to 1.0.
     */
    private double mStartLen = 1.0;
    private SensorManager mSensorManager;
    private Sensor mGyroscopeSensor;
    /**
     * Zero means there is no previous gyroscope sample, so the next event only records its time;
     * closeSensor resets it.
     */
    private long mTimestamp;  // nanosecond
    private float mPreviousX;
    private float mPreviousY;
    /**
     * Angles in radians integrated per axis; mPreviousX and mPreviousY hold the last values in
     * degrees so each event applies only its change.
     */
    private final float[] mAngle = new float[3];

    public VRView(Context context) {
        this(context, null);
    }

    public VRView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    public void initValue(float scale, float rotateX, float rotateY, float sourceAsp) {
        mScale = scale;
        mRotateX = rotateX;
        mRotateY = rotateY;
        // A ratio of zero or below becomes 0.0001.
        mRangeAsp = Math.max(0.0001f, sourceAsp);
    }

    /**
     * 注册传感器
     */
    public void openSensor() {
        // The manager and gyroscope are looked up once; after release clears them, the next
        // openSensor looks them up again.
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            mGyroscopeSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        }
        //注册传感器
        mSensorManager.registerListener(this, mGyroscopeSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * 解绑传感器
     */
    public void closeSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        // Clearing the timestamp keeps the pause between closing and reopening from being
        // integrated as one long time step.
        mTimestamp = 0;
    }

    /**
     * 是否可操作
     */
    public boolean isControl() {
        return mIsControl;
    }

    /**
     * 设置回调监听
     */
    public void setListener(OnVRListener listener) {
        mListener = listener;
    }

    /**
     * 锁定可操作状态
     */
    public void setControl(boolean control) {
        mIsControl = control;
    }

    /**
     * Unregisters the listener and drops both references, so a later openSensor starts from a
     * fresh lookup.
     */
    public void release() {
        closeSensor();
        mSensorManager = null;
        mGyroscopeSensor = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed while control is locked or nobody is
        // listening.
        if (!mIsControl || mListener == null) {
            return false;
        }
        mMovePoint.set(event.getX(), event.getY());
        // Raw action: ACTION_POINTER_DOWN carries the pointer index in its upper bits, so it is
        // compared through ACTION_MASK.
        int action = event.getAction();
        //切换后更新手指触摸点
        if (action == MotionEvent.ACTION_DOWN ||
                (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
            // The pointer count is only captured before the gesture starts, so a second finger
            // added mid-drag does not switch a drag into a pinch.
            mDownPoint.set(event.getX(), event.getY());
            if (!mThresholdMove) {
                //手指个数
                mPointerCount = event.getPointerCount();
            }
        }
        //偏移
        float mx = event.getX() - mDownPoint.x;
        float my = event.getY() - mDownPoint.y;
        // Every event that stays inside the slop is passed to onClick. This includes the
        // ACTION_DOWN, whose offset is zero, and an up inside the slop.
        if (!mThresholdMove) {
            int offset = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(mx) < offset && Math.abs(my) < offset) {
                Log.d("0.0", "点击-------");
                mListener.onClick(event);
                return true;
            }
            // touchDown runs on the first event outside the slop and moves mDownPoint there, so
            // drag offsets count from that point, not from the original press.
            touchDown(event);
        }
        mThresholdMove = true;

        // Any pointer count other than one or two drops the gesture and leaves the event
        // unconsumed.
        if (mPointerCount == 2) {
            touchTwo(event);
        } else if (mPointerCount == 1) {
            touchOne(event);
        } else {
            mThresholdMove = false;
            return false;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mThresholdMove) {
                if (mPointerCount == 1) {
                    mVelocityTracker.addMovement(event);
                    mVelocityTracker.computeCurrentVelocity(1000);
                    // Velocity in px/s divided by 50 becomes the degrees the inertia animation
                    // adds over its second; e.g. 1000 px/s gives 20 degrees. A fling needs more
                    // than 5, i.e. more than 250 px/s on one axis.
                    mVelocityX = mVelocityTracker.getXVelocity() / 50;
                    mVelocityY = mVelocityTracker.getYVelocity() / 50;
                    if (Math.abs(mVelocityX) > 5 || Math.abs(mVelocityY) > 5) {
                        valueAnim();
                    }
                }
            }
            // The tracker is recycled on every up or cancel, so touchOne's null check skips
            // tracking until the next touchDown obtains a new one.
            if (mVelocityTracker != null) {
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
            touchUp();
        }
        return true;
    }

    /**
     * 触摸抬起
     */
    private void touchUp() {
        mListener.onTouchUp();
        mThresholdMove = false;
        mStartLen = 1.0;
    }

    /**
     * 触摸按下
     */
    private void touchDown(MotionEvent event) {
        // end() jumps the running inertia animation to its final value before the snapshots below
        // are taken, so the new gesture starts from where the fling would have stopped.
        if (mAnimator != null) {
            //停止平移动画
            mAnimator.end();
            mAnimator = null;
        }
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
        }
        mVelocityTracker = VelocityTracker.obtain();
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(event);
        }
        mListener.onTouchStart();
        mDownPoint.set(event.getX(), event.getY());
        mTempRangeX = mRangeX;
        mTempRangeY = mRangeY;
        mTempRotateX = mRotateX;
        mTempRotateY = mRotateY;
        mStartLen = getDistance(event);
    }

    //双指触碰
    private void touchTwo(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getPointerCount() > 1) {
                // Pinch amount is (distance / start distance - 1) * 30. E.g. fingers spread to 1.5
                // times their start distance give 15, which narrows the range by 15. The axis with
                // the larger share of the ratio is driven and the other is derived from mRangeAsp.
                float current = ((float) (getDistance(event) / mStartLen) - 1) * 30;
                if (mRangeAsp > 1) {
                    mRangeX = mTempRangeX - current;
                    mRangeY = mRangeX / mRangeAsp;
                } else {
                    mRangeY = mTempRangeY - current;
                    mRangeX = mRangeY * mRangeAsp;
                }
                change();
            }
        }
    }

    //单指 滑动/滚动
    private void touchOne(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mVelocityTracker != null) {
                mVelocityTracker.addMovement(event);
            }

            float mx = event.getX() - mDownPoint.x;
            float my = event.getY() - mDownPoint.y;
            // Vertical movement turns rotateX and horizontal movement turns rotateY the opposite
            // way. E.g. dragging 540 px right on a 1080 px wide view subtracts 0.5 / 4 * 360 = 45
            // degrees.
            mRotateX = mTempRotateX + my / getHeight() / MAGNIFICATION * MAX_ROTATE;
            mRotateY = mTempRotateY - mx / getWidth() / MAGNIFICATION * MAX_ROTATE;
            change();
        }
    }

    /**
     * 滑动惯性动画
     */
    private void valueAnim() {
        if (mAnimator != null) {
            mAnimator.end();
            mAnimator = null;
        }
        // The animation adds fraction (0 to 1 over 1000 ms) times the fling velocity to these
        // snapshots, with the same axis signs as touchOne.
        mTempRotateX = mRotateX;
        mTempRotateY = mRotateY;

        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(1000);
        mAnimator.addUpdateListener(value -> {
            float temp = (float) value.getAnimatedValue();
            float ox = temp * mVelocityX;
            float oy = temp * mVelocityY;
            mRotateX = mTempRotateX + oy;
            mRotateY = mTempRotateY - ox;
            change();
        });
        mAnimator.start();
    }

    /**
     * 双指缩放中心距离
     */
    private double getDistance(MotionEvent event) {
        return Utils.getDistance(event, mStartLen);
    }

    //更新显示
    private void change() {
        //range limit
        mRangeX = Math.max(45, Math.min(160, mRangeX));
        mRangeY = Math.max(45, Math.min(160, mRangeY));
        //keep the range ratio
        if (Math.abs(mRangeX / mRangeY - mRangeAsp) > 1E-3f) {
            if (mRangeAsp > 1) {
                mRangeX = Math.max(mRangeX, mRangeY);
                mRangeY = mRangeX / mRangeAsp;
            } else {
                mRangeY = Math.max(mRangeX, mRangeY);
                mRangeX = mRangeY * mRangeAsp;
            }
        }
        //rotate check
        if (mRotateY < -180) {
            mRotateY = mRotateY % 360 + 360;
        } else if (mRotateY > 180) {
            mRotateY = mRotateY % 360 - 360;
        }
        //range check
        mRotateX = Math.max(-90, Math.min(90, mRotateX));
        mRotateY = Math.max(-180, Math.min(180, mRotateY));
        mListener.onChange(mRangeX, mRangeY, mRotateX, mRotateY);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            if (mTimestamp != 0) {
                // Gyroscope values are in rad/s and timestamps in nanoseconds, so dT is in
                // seconds. Axis 0 drives rotateX and axis 1 drives rotateY with the opposite sign.
                // Only each event's change in degrees is added, so rotation from touches in
                // between is kept.
                final float dT = (event.timestamp - mTimestamp) / 1E9f;

                mAngle[0] += event.values[0] * dT;
                mAngle[1] += event.values[1] * dT;
                mAngle[2] += event.values[2] * dT;

                float angleX = (float) Math.toDegrees(mAngle[0]);
                float angleY = (float) Math.toDegrees(mAngle[1]);
                float angleZ = (float) Math.toDegrees(mAngle[2]);

                mRotateX += (angleX - mPreviousX);
                mRotateY -= (angleY - mPreviousY);
                mPreviousX = angleX;
                mPreviousY = angleY;
                change();
            }
            mTimestamp = event.timestamp;
        }
    }

    private void init() {

    }


    /**
     * Callbacks driven by the view: onChange after every clamped update, onTouchStart once a touch
     * leaves the slop, and onTouchUp on up or cancel.
     */
    public interface OnVRListener {

        void onClick(MotionEvent event);

        void onChange(float rangeX, float rangeY, float rotateX, float rotateY);

        void onTouchStart();

        void onTouchUp();
    }
}
