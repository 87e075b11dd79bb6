/*
 * Keeps a list of stickers over an edited picture, draws them, and lets the user pick, drag,
 * pinch-scale, rotate, scale and delete them by touch. Sticker centres are kept in the units of
 * the crop rectangle, and each draw first turns them into view pixels through mScaleOriginal.
 * restoreStickers must run before the first draw, because onDraw reads the data model and the crop
 * rectangle. ACTION_DOWN sorts a touch into delete, control or move using the handle bounds from
 * the last draw. ACTION_MOVE changes the target sticker, and ACTION_UP handles a tap that did not
 * move.
 */
package com.dalrivio.pro.picture.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.dalrivio.pro.picture.EditDataModel;
import com.dalrivio.pro.picture.model.StickerInfo;
import com.dalrivio.publik.R;

import java.util.ArrayList;

public class StickerView extends View implements View.OnTouchListener {
    /**
     * Upper limit for the list; addSticker shows a toast instead of adding once this many stickers
     * exist.
     */
    public static final int MAX_NUM = 50;
    private ArrayList<StickerInfo> mStickerList = new ArrayList<StickerInfo>();
    private Paint mPaint;
    private Context mContext;
    private EditDataModel mDataModel;

    /**
     * Delete-handle image drawn at the focused sticker's top-left corner; its screen bounds are
     * stored in mDelBound on each focused draw and hit-tested on the next touch down.
     */
    private Bitmap mDelBitmap = null;
    private RectF mDelBound = new RectF();

    /**
     * Rotate/scale handle image drawn at the focused sticker's bottom-right corner, with its
     * bounds kept in mRotationRectF the same way.
     */
    private Bitmap mRotationImgBtn = null;
    private RectF mRotationRectF = new RectF();

    /**
     * Becomes true only through addSticker; restoreStickers resets it to false.
     */
    private boolean mIsChange = false;

    /**
     * View pixels per original-image pixel inside the crop, recomputed in every onDraw; e.g. view
     * width 1080, crop width 0.5 and original width 4000 give 1080 / 0.5 / 4000 = 0.54.
     */
    private float mScaleOriginal = 1.0f;

    private static final int PADDING = 30;
    private boolean mIsDoublePoint = false;
    /**
     * Finger spacing when the second pointer went down, the baseline for pinch scaling.
     */
    private double oldDist;
    private float mDownX;
    private float mDownY;

    private boolean mIsMove = false;
    private boolean mIsDelete = false;

    private boolean mIsControl = false;

    /**
     * Set once the finger travels more than 10 px or stays down for 1 s; while set, ACTION_UP
     * skips all tap handling.
     */
    private boolean mMoved = false;

    private float mAngle = 0f;
    /**
     * True for 500 ms after a rotation snaps to a multiple of 90; the handler message clears it,
     * and so does a large enough drag.
     */
    private boolean mCorrectAngle = false;

    /**
     * Previous touch point, so each move event adds only the angle swept since the last event.
     */
    private PointF prePointF = new PointF(0, 0);

    /**
     * Rotation gathered since the last time an angle was applied, in degrees.
     */
    private float mTempAngle = 0f;

    /**
     * Centre of the target sticker in view pixels, taken at touch down and used as the pivot for
     * the control handle.
     */
    private PointF mCenterPoint = new PointF();

    private static final int MSG_ANGLE = 101;

    /**
     * Sticker that touch gestures act on; it can differ from the focused one until a tap sets the
     * focus.
     */
    private StickerInfo mStick;
    /**
     * Scale and centre snapshot at touch down; pinch, drag and control work relative to these
     * values rather than adding up per event.
     */
    private float mTempScale;
    private float mTempCenterX;
    private float mTempCenterY;
    private RectF mCropRectF;
    /**
     * Scale offset at the moment of a snap, held while the snap lock lasts so small distance
     * changes do not undo it.
     */
    private float mScale;


    /**
     * Posted 1 s after each touch down, so a long hold counts as moved and is not treated as a tap
     * on release.
     */
    private Runnable onLongListener = new Runnable() {
        public void run() {
            mMoved = true;
        }
    };


    /**
     * Clears the snap lock when the delayed MSG_ANGLE arrives.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_ANGLE:
                    mCorrectAngle = false;
                    break;
            }
            return false;
        }
    });


    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        mDelBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.vepub_subtitle_effect_delete_new);
        mRotationImgBtn = BitmapFactory.decodeResource(getResources(), R.drawable.vepub_subtitle_effect_controller_new);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2);

        setOnTouchListener(this);
    }

    /**
     * Focuses the new sticker and makes it the touch target, so it shows its handles at once.
     */
    public void addSticker(StickerInfo sticker) {
        if (mStickerList.size() < MAX_NUM) {
            mStickerList.add(sticker);
            mIsChange = true;
            mStick = sticker;
            setFocusSticker(sticker);
            invalidate();
        } else
            Toast.makeText(mContext, mContext.getString(R.string.sticker_max, MAX_NUM), Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the list and binds the model; onDraw depends on both the model and the crop copy
     * made here.
     */
    public void restoreStickers(EditDataModel model, ArrayList<StickerInfo> stickerInfos) {
        mStickerList.clear();
        mIsChange = false;

        mDataModel = model;
        if (stickerInfos != null && stickerInfos.size() > 0)
            mStickerList.addAll(stickerInfos);

        mCropRectF = new RectF(model.getCrop());
        invalidate();
    }

    /**
     * Does nothing unless the sticker is focused; it recycles the bitmap from getBitmap before
     * removing the sticker.
     */
    public void removeSticker(StickerInfo sticker) {
        if (sticker.isFocus()) {
            Bitmap bitmap = sticker.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            mStickerList.remove(sticker);
            invalidate();
        }
    }

    public ArrayList<StickerInfo> getStickerList() {
        return mStickerList;
    }

    public void removeAllSticker() {
        int size = mStickerList.size();
        for (int i = 0; i < size; i++) {
            StickerInfo sticker = mStickerList.get(i);
            Bitmap bitmap = sticker.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        mStickerList.clear();
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed every frame, so view size or crop changes take effect on the next draw.
        mScaleOriginal = getWidth() / mCropRectF.width() / mDataModel.getOriginalW();

        // The focused sticker is drawn last, so it and its handles sit on top of the others.
        StickerInfo sticker = null;
        for (int i = 0; i < mStickerList.size(); i++) {
            StickerInfo s = mStickerList.get(i);
            if (s.isFocus()) {
                sticker = s;
            } else {
                drawSicker(canvas, s);
            }
        }

        if (sticker != null)
            drawSicker(canvas, sticker);
    }


    /**
     * Maps the bitmap's corners through the sticker matrix, then draws an outline pushed outward
     * by PADDING along the screen axes.
     */
    private void drawSicker(Canvas canvas, StickerInfo sticker) {
        if (sticker == null) return;

        Bitmap bitmap = sticker.getStickerBitmap();
        Matrix matrix = new Matrix(sticker.getMatrix(mScaleOriginal));

        canvas.drawBitmap(bitmap, matrix, mPaint);

        if (sticker.isFocus()) {
            float[] corners = new float[]{0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0,
                    bitmap.getHeight(), bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
            float[] mapped = corners.clone();
            matrix.mapPoints(mapped, corners);
            canvas.drawLine(mapped[0] - PADDING, mapped[1] - PADDING, mapped[2] + PADDING, mapped[3] - PADDING, mPaint);
            canvas.drawLine(mapped[2] + PADDING, mapped[3] - PADDING, mapped[4] + PADDING, mapped[5] + PADDING, mPaint);
            canvas.drawLine(mapped[4] + PADDING, mapped[5] + PADDING, mapped[6] - PADDING, mapped[7] + PADDING, mPaint);
            canvas.drawLine(mapped[6] - PADDING, mapped[7] + PADDING, mapped[0] - PADDING, mapped[1] - PADDING, mPaint);

            // E.g. a 60x60 delete image and a top-left corner at (200,300) give bounds
            // (140,240)-(200,300), up and left of the corner.
            mDelBound.set(mapped[0] - mDelBitmap.getWidth() / 2f - PADDING, mapped[1] - mDelBitmap.getHeight() / 2f - PADDING,
                    mapped[0] + mDelBitmap.getWidth() / 2f - PADDING, mapped[1] + mDelBitmap.getHeight() / 2f - PADDING);
            canvas.drawBitmap(mDelBitmap, null, mDelBound, mPaint);

            mRotationRectF.set(mapped[4] - mRotationImgBtn.getWidth() / 2f + PADDING, mapped[5] - mRotationImgBtn.getHeight() / 2f + PADDING,
                    mapped[4] + mRotationImgBtn.getWidth() / 2f + PADDING, mapped[5] + mRotationImgBtn.getHeight() / 2f + PADDING);
            canvas.drawBitmap(mRotationImgBtn, null, mRotationRectF, mPaint);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mMoved = false;
                mCorrectAngle = false;
                prePointF.set(event.getX(), event.getY());

                // Must come after mDownX/mDownY and prePointF are reset, and it uses the handle
                // bounds from the previous draw.
                judgeStatue(event);

                removeCallbacks(onLongListener);
                postDelayed(onLongListener, 1000);

                if (mStick != null) {
                    // Centre in crop units times originalW and mScaleOriginal gives view pixels.
                    mCenterPoint.set(mStick.getCenterX() * mDataModel.getOriginalW() * mScaleOriginal, mStick.getCenterY() * mDataModel.getOriginalH() * mScaleOriginal);

                    mTempScale = mStick.getScale();
                    mTempCenterX = mStick.getCenterX();
                    mTempCenterY = mStick.getCenterY();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDoublePoint = false;
                if (mStick != null) {
                    // Taps only: on delete the target is removed, on its body it is focused,
                    // elsewhere the topmost sticker under the finger is focused, or focus is
                    // cleared if there is none.
                    if (!mMoved) {
                        if (mIsDelete) {
                            removeSticker(mStick);
                            mStick = null;
                        } else if (mIsMove) {
                            if (!mStick.isFocus())
                                setFocusSticker(mStick);
                        } else if (!mIsControl) {
                            mStick = null;
                            clearAllFocus();
                            mStick = getSticker(event.getX(), event.getY());
                            setFocusSticker(mStick);
                        }
                    }
                } else {
                    if (!mMoved) {
                        mStick = getSticker(event.getX(), event.getY());
                        setFocusSticker(mStick);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_DOWN:
                // The second finger going down starts pinch mode, and that mode lasts until up or
                // cancel.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN &&
                        event.getPointerCount() == 2) {
                    oldDist = getSpacing(event);
                    mIsDoublePoint = true;
                }

                if (mIsDoublePoint) {
                    // Ratio of current to starting spacing; e.g. 200 px growing to 300 px gives
                    // 0.5 + 1 = 1.5, so the scale becomes mTempScale * 1.5.
                    float newDist = (float) ((getSpacing(event) - oldDist) / oldDist);
                    newDist = newDist + 1f;
                    if (mStick != null && mTempScale * newDist > 0f) {
                        mStick.setScale(mTempScale * newDist);
                    }
                    prePointF.set(event.getX(), event.getY());
                } else if (mIsMove) {
                    float spaceX = event.getX() - mDownX;
                    float spaceY = event.getY() - mDownY;
                    // Pixel drag is converted into crop units; e.g. view width 1080 and crop width
                    // 1 turn a 540 px drag into 0.5. A move that would put the centre outside the
                    // crop is ignored.
                    float cenX = mTempCenterX + spaceX * mCropRectF.width() / getWidth();
                    float cenY = mTempCenterY + spaceY * mCropRectF.height() / getHeight();
                    if (cenX > 0 && cenX < mCropRectF.width() && cenY > 0 && cenY < mCropRectF.height()) {
                        mStick.setCenter(cenX, cenY);
                    }
                } else if (mIsControl) {
                    mAngle = mStick.getAngle();

                    // Scale offset from the finger's distance to the centre now against at touch
                    // down; e.g. 100 px growing to 150 px gives 0.5, so the scale becomes
                    // mTempScale * 1.5.
                    double oa = Math.sqrt(Math.pow(mDownX - mCenterPoint.x, 2) + Math.pow(mDownY - mCenterPoint.y, 2));
                    double ob = Math.sqrt(Math.pow(event.getX() - mCenterPoint.x, 2) + Math.pow(event.getY() - mCenterPoint.y, 2));
                    float scale = (float) ((ob - oa) / oa);
                    // While snapped, the scale stays at its snap value unless it changes by more
                    // than 30%, which also ends the lock.
                    if (mCorrectAngle) {
                        if (Math.abs(scale) > 0.3) {
                            mHandler.removeMessages(MSG_ANGLE);
                            mCorrectAngle = false;
                        } else {
                            scale = mScale;
                        }
                    }

                    // Angle swept around the centre since the previous event, converted from
                    // radians to degrees and added to the pending rotation.
                    float pointMoveAngle = (float) (Math.atan2(event.getY() - mCenterPoint.y, event.getX() - mCenterPoint.x) - Math.atan2(prePointF.y - mCenterPoint.y, prePointF.x - mCenterPoint.x));
                    pointMoveAngle = (float) (pointMoveAngle * 180f / Math.PI);
                    mTempAngle = mTempAngle + pointMoveAngle;
                    float angle = mAngle + mTempAngle;
                    boolean needAdjustAngle = false;
                    // Gathering more than 10 degrees of rotation breaks out of a snap early.
                    if (mCorrectAngle && Math.abs(mTempAngle) > 10) {
                        mHandler.removeMessages(MSG_ANGLE);
                        mCorrectAngle = false;
                    }
                    // Snap to a multiple of 90 degrees when the rotation comes close to one
                    if (!mCorrectAngle && Math.abs(mAngle % 90) >= 5 && Math.abs(mAngle % 90) <= 85) {
                        // A snap happens only when the stored angle is not already within 5
                        // degrees of a multiple of 90, so a snapped sticker is not snapped again
                        // at once.
                        if (Math.abs(angle % 90) < 5 || Math.abs(angle % 90) > 85) {
                            needAdjustAngle = true;
                        }
                    }

                    if (needAdjustAngle) {
                        // Java's % keeps the sign: 176 gives 86 and rounds to 180, 3 rounds to 0,
                        // and -93 gives -3 and rounds to -90.
                        if (angle > 0) {
                            if (angle % 90 < 5) {
                                angle = (int) (angle / 90) * 90;
                            } else if (angle % 90 > 85) {
                                angle = (int) (angle / 90) * 90 + 90;
                            }
                        } else {
                            if (angle % 90 > -5) {
                                angle = (int) (angle / 90) * 90;
                            } else if (angle % 90 < -85) {
                                angle = (int) (angle / 90) * 90 - 90;
                            }
                        }

                        // A 40 ms buzz marks the snap, using VibrationEffect on API 26 and above.
                        Vibrator vib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vib.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vib.vibrate(40);
                        }

                        // Applies the snapped angle and starts the 500 ms lock, during which the
                        // block below applies nothing and rotation keeps gathering in mTempAngle.
                        mCorrectAngle = true;
                        mHandler.sendEmptyMessageDelayed(MSG_ANGLE, 500);
                        mStick.setAngle(angle);
                        mStick.setScale(mTempScale * (scale + 1));

                        mTempAngle = 0;
                        mScale = scale;
                    }
                    // Normal path: the gathered rotation and scale are applied and the pending
                    // angle is cleared.
                    if (!mCorrectAngle) {
                        mStick.setAngle(angle);
                        mStick.setScale(mTempScale * (scale + 1));
                        mTempAngle = 0;
                    }

                }
                prePointF.set(event.getX(), event.getY());
                // Movement over 10 px on either axis marks the gesture as a drag for ACTION_UP.
                if (!mMoved && (Math.abs(event.getX() - mDownX) > 10 || Math.abs(event.getY() - mDownY) > 10)) {
                    mMoved = true;
                }
        }
        // Redraws after every event and consumes it, so later events of the gesture keep arriving.
        invalidate();
        return true;
    }

    /**
     * Returns 0 unless exactly two pointers are down.
     */
    private double getSpacing(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }
        return 0;
    }

    /**
     * Check order is delete, then control, then the body; the body test maps the touch into bitmap
     * space with a PADDING margin, so it matches the drawn outline.
     */
    private void judgeStatue(MotionEvent event) {
        mDownX = event.getX();
        mDownY = event.getY();
        mIsMove = false;
        mIsDelete = false;
        mIsControl = false;

        mTempAngle = 0;
        mScale = 0;

        if (mStick != null) {
            if (event.getX() > mDelBound.left && event.getX() < mDelBound.right && event.getY() > mDelBound.top && event.getY() < mDelBound.bottom) {
                mIsDelete = true;
            } else if (event.getX() > mRotationRectF.left && event.getX() < mRotationRectF.right && event.getY() > mRotationRectF.top
                    && event.getY() < mRotationRectF.bottom) {
                mIsControl = true;
            } else {
                float[] f = new float[2];
                float[] touch = new float[]{event.getX(), event.getY()};
                Matrix matrix = new Matrix(mStick.getMatrix(mScaleOriginal));
                Matrix invertMatrix = new Matrix();
                matrix.invert(invertMatrix);
                invertMatrix.mapPoints(f, touch);

                Bitmap bitmap = mStick.getStickerBitmap();
                if (f[0] > -PADDING && f[0] < bitmap.getWidth() + PADDING && f[1] > -PADDING && f[1] < bitmap.getHeight() + PADDING) {
                    mIsMove = true;
                }
            }
        }
    }

    /**
     * Focus is compared by identity; passing null or an absent sticker unfocuses every sticker.
     */
    public void setFocusSticker(StickerInfo focusSticker) {
        for (int i = 0; i < mStickerList.size(); i++) {
            StickerInfo sticker = mStickerList.get(i);
            if (sticker == focusSticker) {
                sticker.setFocus(true);
            } else {
                sticker.setFocus(false);
            }
        }
    }

    public void clearAllFocus() {
        for (int i = 0; i < mStickerList.size(); i++) {
            StickerInfo sticker = mStickerList.get(i);
            sticker.setFocus(false);
        }
        invalidate();
    }


    /**
     * Searches from the end of the list, so later stickers win over earlier ones; unlike
     * judgeStatue, it has no PADDING margin.
     */
    public StickerInfo getSticker(float x, float y) {
        float[] f = new float[2];
        float[] touch = new float[]{x, y};

        for (int i = mStickerList.size() - 1; i >= 0; i--) {
            StickerInfo sticker = mStickerList.get(i);
            Matrix matrix = new Matrix(sticker.getMatrix(mScaleOriginal));
            Matrix invertMatrix = new Matrix();
            matrix.invert(invertMatrix);

            invertMatrix.mapPoints(f, touch);

            Bitmap bitmap = sticker.getStickerBitmap();
            if (f[0] > 0 && f[0] < bitmap.getWidth() && f[1] > 0 && f[1] < bitmap.getHeight()) {
                return sticker;
            }
        }
        return null;
    }


    /**
     * Reports whether a sticker was added since the last restore.
     */
    public boolean isChange() {
        return mIsChange;
    }

}
