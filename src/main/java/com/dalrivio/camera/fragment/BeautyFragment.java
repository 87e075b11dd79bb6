/*
 * Drives a camera beauty panel with two modes: skin sliders that share one seek bar, and a set of
 * centred feature bars that reshape the face. Beautify, whitening and ruddy live in static fields
 * and go straight to RecorderCore.enableBeauty. Big eyes, face lift and every feature bar write
 * into one BeautyFaceInfo, which is pushed to the optional BeautyModel or reported to the
 * Callback. The callback should be attached before the view is created, because onViewCreated
 * takes the face info from it and the close button and back press call it. A hold-to-compare
 * button zeroes everything while pressed and puts it back on release.
 */
package com.dalrivio.camera.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvaza.models.VisualFilterConfig;
import com.alvaza.recorder.api.RecorderCore;
import com.dalrivio.camera.R;
import com.dalrivio.camera.base.BaseFragment;
import com.dalrivio.camera.model.BeautyModel;
import com.dalrivio.camera.model.bean.BeautyFaceInfo;
import com.dalrivio.camera.ui.ExtSeekBar2;
import com.dalrivio.camera.ui.ExtSeekBar3;

/**
 * Holds one panel's views. The skin strengths are shared by every instance through the statics
 * below, so a recreated fragment reopens with the last chosen values.
 */
public class BeautyFragment extends BaseFragment {

    private static final String TAG = "BeautyFragment";
    /**
     * Set through setCallback. Most uses check it for null, but sureClick calls it directly, so a
     * callback must be attached before the close button or back press is handled.
     */
    private Callback mCallBack;
    /**
     * Skin strengths in the range 0 to 1, one per tab. They are static, so they outlive the
     * fragment and can be read by enableBeauty and resent by restore without an instance. The
     * shared slider maps them linearly, so 0.5 on a max of 100 shows as 50.
     */
    private static float mValueBeautify = 0.5f;
    private static float mValueWhitening = 0.5f;
    private static float mValueRuddy = 1f;
    private static float mValueBigEyes = 0.0f;
    private static float mValueFaceLift = 0.5f;

    private TextView mBeautify;
    private TextView mWhitening;
    private TextView mRuddy;
    private TextView mBigEyes;
    private TextView mFaceLift;
    /**
     * The single slider that edits whichever of the five skin tabs is currently selected.
     */
    private ExtSeekBar2 mSbBeauty;
    private RadioButton rbFiveSenses;
    private RadioButton rbBeauty;
    /**
     * Centred feature bars. onClickFiveMenu keeps at most one of them visible at a time.
     */
    private ExtSeekBar3 mBarFaceShape;
    private ExtSeekBar3 mBarChinW;
    private ExtSeekBar3 mBarChinH;
    private ExtSeekBar3 mBarForehead;
    private ExtSeekBar3 mBarNoseWidth;
    private ExtSeekBar3 mBarNoseHeight;
    private ExtSeekBar3 mBarSmile;
    private ExtSeekBar3 mBarEyeTilt;
    private ExtSeekBar3 mBarEyeDistance;
    private ExtSeekBar3 mBarEyeWidth;
    private ExtSeekBar3 mBarEyeHeight;
    private ExtSeekBar3 mBarMouthUpper;
    private ExtSeekBar3 mBarMouthLower;
    private ExtSeekBar3 mBarMouthWidth;
    /**
     * Live face-shaping state edited by the big-eyes and face-lift tabs and by all feature bars.
     * When a callback is set, onViewCreated replaces it with the callback's object, so edits then
     * land in that object directly.
     */
    private BeautyFaceInfo mBeautyFaceInfo = new BeautyFaceInfo(0, 1f,
            null, null);

    /**
     * Optional receiver of face parameters. Every push is null-checked, so without a model the
     * panel still works and only skips setFaceParam.
     */
    private BeautyModel mModel;

    /**
     * Copies of the static skin values taken when the compare button is pressed. Release applies
     * these, and the statics themselves are never changed by a comparison.
     */
    private float mTempBeautify;
    private float mTempWhitening;
    private float mTempRuddy;
    private float mTempBigEyes;
    private float mTempFaceLift;
    /**
     * Allocated once and reused on every compare press through setFaceInfo, so holding the button
     * repeatedly creates no new objects.
     */
    private final BeautyFaceInfo mTempFaceInfo = new BeautyFaceInfo(0, 1f,
            null, null);
    /**
     * Given to setLeftValue on all fourteen feature bars. The bar listeners separately treat half
     * of each bar's max as the zero point.
     */
    private static final float LEFT_VALUE = 0.5f;
    private boolean mIsBeauty = false;
    private int mStatus = 1;

    /**
     * Creates the fragment with an empty argument bundle. The callback and model still have to be
     * attached afterwards with setCallback and setModel.
     */
    public static BeautyFragment newInstance() {

        Bundle args = new Bundle();

        BeautyFragment fragment = new BeautyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setModel(BeautyModel model) {
        this.mModel = model;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Keeps the inflated view in mRoot, which byId reads, so byId only works after this has
        // run.
        mRoot = inflater.inflate(R.layout.vecamera_fragment_beauty_layout, container, false);

        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback's face info is fetched before any wiring. recoverFive, at the end of
        // initFiveView, positions the feature bars from whatever object mBeautyFaceInfo holds at
        // that moment.
        if (mCallBack != null) {
            mBeautyFaceInfo = mCallBack.getFace();
        }
        // initView also registers the radio group listener that hides and shows feature bars. It
        // only fires on later checks, by which time initFiveView has filled those fields.
        initView();
        initBeauty();
        initFiveView();
        // Closing goes through sureClick, the same path the back press takes while the panel is
        // visible.
        byId(R.id.btnBeautyClose).setOnClickListener(v -> sureClick());
    }

    /**
     * Wires the two mode buttons, the feature menu radio group and the press-and-hold compare
     * button.
     */
    private void initView() {
        /** 五官美型 */
        rbFiveSenses = (RadioButton) $(R.id.rbFilterLookup);
        rbFiveSenses.setOnClickListener(v -> setmIsBeauty(false));
        /** 美颜 */
        rbBeauty = (RadioButton) $(R.id.rbFilterConfig);
        rbBeauty.setOnClickListener(v -> setmIsBeauty(true));

        ((RadioGroup) $(R.id.rg_menu)).setOnCheckedChangeListener((group, checkedId) -> onClickFiveMenu(checkedId));
        //对比
        byId(R.id.btnContrast).setOnTouchListener((v, event) -> {
            // The listener returns true, so it consumes the whole gesture and also receives the
            // release. Both ACTION_UP and ACTION_CANCEL restore, so a cancelled touch still brings
            // the settings back.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.e(TAG, "btnContrast===>: down");
                // The live face info is handed to the reusable holder before it is reset. The
                // release branch hands it back with the opposite setFaceInfo call.
                mTempFaceInfo.setFaceInfo(mBeautyFaceInfo);
                mTempBeautify = mValueBeautify;
                mTempWhitening = mValueWhitening;
                mTempRuddy = mValueRuddy;
                mTempBigEyes = mValueBigEyes;
                mTempFaceLift = mValueFaceLift;
                // Both feature and face settings are cleared, so while the button is held the
                // model and callback see an unedited face.
                mBeautyFaceInfo.resetFiveSenses();
                mBeautyFaceInfo.resetFace();
                if (mModel != null) {
                    mModel.setFaceParam(mBeautyFaceInfo);
                }
                // The skin filter is zeroed directly on RecorderCore while the statics stay
                // untouched. The slider and enableBeauty therefore still reflect the user's choice
                // during the comparison.
                beauty(0, 0, 0);

                modifyParameter();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                Log.e(TAG, "btnContrast===>: up");

                // Restores the face settings and skin strengths, then informs the model and
                // callback, mirroring the press branch.
                mBeautyFaceInfo.setFaceInfo(mTempFaceInfo);
                beauty(mTempBeautify, mTempWhitening, mTempRuddy);

                if (mModel != null) {
                    mModel.setFaceParam(mBeautyFaceInfo);
                }
                modifyParameter();
            }
            return true;
        });
    }

    //五官
    private void onClickFiveMenu(int resId) {
        // Every bar is hidden first so that at most one ends up visible. An id matched by no
        // branch below leaves all of them hidden.
        mBarFaceShape.setVisibility(View.GONE);
        mBarChinW.setVisibility(View.GONE);
        mBarChinH.setVisibility(View.GONE);
        mBarForehead.setVisibility(View.GONE);
        mBarNoseWidth.setVisibility(View.GONE);
        mBarNoseHeight.setVisibility(View.GONE);
        mBarSmile.setVisibility(View.GONE);
        mBarEyeTilt.setVisibility(View.GONE);

        mBarEyeDistance.setVisibility(View.GONE);
        mBarEyeWidth.setVisibility(View.GONE);
        mBarEyeHeight.setVisibility(View.GONE);
        mBarMouthUpper.setVisibility(View.GONE);
        mBarMouthLower.setVisibility(View.GONE);
        mBarMouthWidth.setVisibility(View.GONE);
        int i = resId;
        if (i == R.id.btn_beauty_shape) {
            mBarFaceShape.setVisibility(View.VISIBLE);
        } else if (i == R.id.btn_beauty_chin_width) {
            mBarChinW.setVisibility(View.VISIBLE);
        } else if (i == R.id.btn_beauty_chin_height) {
            mBarChinH.setVisibility(View.VISIBLE);
        } else if (i == R.id.btn_beauty_nose_width) {
            mBarNoseWidth.setVisibility(View.VISIBLE);
        } else if (i == R.id.btn_beauty_nose_height) {
            mBarNoseHeight.setVisibility(View.VISIBLE);
        } else if (i == R.id.btn_beauty_smile) {
            mBarSmile.setVisibility(View.VISIBLE);
        } else if (i == R.id.btn_beauty_eye_tilt) {
            mBarEyeTilt.setVisibility(View.VISIBLE);
        } else if (i == R.id.btn_beauty_eye_distance) {
            mBarEyeDistance.setVisibility(View.VISIBLE);
        } else if (i == R.id.btn_beauty_eye_width) {
            mBarEyeWidth.setVisibility(View.VISIBLE);
        } else if (i == R.id.btn_beauty_eye_height) {
            mBarEyeHeight.setVisibility(View.VISIBLE);
        } else if (i == R.id.btn_beauty_mouth_upper) {
            mBarMouthUpper.setVisibility(View.VISIBLE);
        } else if (i == R.id.btn_beauty_mouth_lower) {
            mBarMouthLower.setVisibility(View.VISIBLE);
        } else if (i == R.id.btn_beauty_mouth_width) {
            mBarMouthWidth.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches between the skin panel and the feature panel. It is public, but it reads views and
     * mBarFaceShape, so it must only be called after onViewCreated has run.
     */
    public void setmIsBeauty(boolean isBeauty) {
        this.mIsBeauty = isBeauty;
        if (isBeauty) {
            // Skin mode shows the tab strip and shared slider and hides both feature containers.
            $(R.id.hsv_beauty).setVisibility(View.VISIBLE);
            $(R.id.ll_beauty).setVisibility(View.VISIBLE);
            $(R.id.ll_five).setVisibility(View.GONE);
            $(R.id.hsv_senses).setVisibility(View.GONE);
            mStatus = 1;
        } else {
            $(R.id.hsv_beauty).setVisibility(View.GONE);
            $(R.id.ll_beauty).setVisibility(View.GONE);
            $(R.id.hsv_senses).setVisibility(View.VISIBLE);
            $(R.id.ll_five).setVisibility(View.VISIBLE);
            RadioButton rbFaceShape = (RadioButton) $(R.id.btn_beauty_shape);
            // The check is posted, so it runs later on the UI thread. When it runs, it goes
            // through the radio group listener into onClickFiveMenu, which hides all bars and
            // shows the face shape bar again.
            rbFaceShape.post(() -> rbFaceShape.setChecked(true));
            // Shows the face shape bar at once, because the posted check only runs after this
            // method returns.
            mBarFaceShape.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes by handing control to the callback. Nothing needs saving here, because every slider
     * change has already been applied.
     */
    private void sureClick() {
        mCallBack.onSure();
    }

    /**
     * Restores the default strengths only in the statics: beautify 0.5, whitening 0.5, ruddy 1,
     * big eyes 0, face lift 0.5. Nothing reaches RecorderCore until restore or a slider change.
     */
    public static void resetValue() {
        mValueBeautify = 0.5f;
        mValueWhitening = 0.5f;
        mValueRuddy = 1f;
        mValueBigEyes = 0;
        mValueFaceLift = 0.5f;
    }

    /**
     * True when any of the three skin strengths is non-zero; big eyes and face lift are ignored.
     * With the defaults this returns true. After the reset button it returns false, since every
     * strength is then 0.
     */
    public static boolean enableBeauty() {
        return mValueBeautify != 0 || mValueWhitening != 0 || mValueRuddy != 0;
    }

    public void setCallback(Callback callback) {
        mCallBack = callback;
    }

    /**
     * Looks views up in the inflated root, so it needs onCreateView to have run.
     */
    private View byId(int id) {
        return mRoot.findViewById(id);
    }

    /**
     * 初始化美颜处理
     */
    private void initBeauty() {
        // All five skin tabs share one seek bar, and the selected state of the tabs decides which
        // value it edits. Each click handler clears the other four, which keeps exactly one tab
        // selected.
        mBeautify = (TextView) byId(R.id.btn_beauty);
        mWhitening = (TextView) byId(R.id.btn_whitening);
        mRuddy = (TextView) byId(R.id.btn_ruddy);
        mBigEyes = (TextView) byId(R.id.btn_bigeyes);
        mFaceLift = (TextView) byId(R.id.btn_facelift);
        mSbBeauty = (ExtSeekBar2) byId(R.id.sb_beauty);
        mSbBeauty.setIsShowPrompt(false);
        mBeautify.setOnClickListener(v -> {
            mBeautify.setSelected(true);
            mWhitening.setSelected(false);
            mRuddy.setSelected(false);
            mFaceLift.setSelected(false);
            mBigEyes.setSelected(false);
            // Loads the chosen value into the shared bar, so 0.5 with a max of 100 moves it to 50.
            // If the position changes, onProgressChanged runs and resends that value.
            mSbBeauty.setProgress((int) (mValueBeautify * mSbBeauty.getMax()));
        });
        mWhitening.setOnClickListener(v -> {
            mBeautify.setSelected(false);
            mWhitening.setSelected(true);
            mRuddy.setSelected(false);
            mFaceLift.setSelected(false);
            mBigEyes.setSelected(false);
            mSbBeauty.setProgress((int) (mValueWhitening * mSbBeauty.getMax()));

        });
        mRuddy.setOnClickListener(v -> {
            mBeautify.setSelected(false);
            mWhitening.setSelected(false);
            mRuddy.setSelected(true);
            mFaceLift.setSelected(false);
            mBigEyes.setSelected(false);
            mSbBeauty.setProgress((int) (mValueRuddy * mSbBeauty.getMax()));
        });
        mBigEyes.setOnClickListener(v -> {
            mBeautify.setSelected(false);
            mWhitening.setSelected(false);
            mRuddy.setSelected(false);
            mFaceLift.setSelected(false);
            mBigEyes.setSelected(true);
            mSbBeauty.setProgress((int) (mValueBigEyes * mSbBeauty.getMax()));
        });
        mFaceLift.setOnClickListener(v -> {
            mBeautify.setSelected(false);
            mWhitening.setSelected(false);
            mRuddy.setSelected(false);
            mFaceLift.setSelected(true);
            mBigEyes.setSelected(false);
            mSbBeauty.setProgress((int) (mValueFaceLift * mSbBeauty.getMax()));
        });
        //重置
        byId(R.id.btnReset).setOnClickListener(v -> {
            // Reset zeroes every strength instead of using the defaults of resetValue.
            mValueBeautify = 0;
            mValueWhitening = 0;
            mValueRuddy = 0;
            mValueBigEyes = 0;
            mValueFaceLift = 0;
            mSbBeauty.setProgress(0);
            mBeautyFaceInfo.resetFiveSenses();
            mBeautyFaceInfo.resetFace();
            // Both face adjustment entries on RecorderCore receive null. After that, restore sends
            // the zeroed skin strengths.
            RecorderCore.enableFaceAdjustment(null);
            RecorderCore.enableFaceAdjustmentExtra(null);
            restore();
            if (mModel != null) {
                mModel.setFaceParam(mBeautyFaceInfo);
            }
            beauty(mValueBeautify, mValueWhitening, mValueRuddy);

            modifyParameter();

            // Moves the feature bars back to match the reset face info. These setProgress calls
            // are not from the user, so the feature listeners ignore them and write nothing back.
            recoverFive();
        });
        mSbBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts progress to 0..1, so progress 35 on a max of 100 gives 0.35. No
                // fromUser check is made, so setProgress calls from tab clicks and reset also run
                // this.
                float value = progress / (seekBar.getMax() + 0.0f);
                // Big eyes and face lift are face parameters sent to the model. The other three
                // tabs are skin values sent to RecorderCore together, so changing one also resends
                // the other two.
                if (mBigEyes.isSelected()) {
                    mValueBigEyes = value;
                    mBeautyFaceInfo.setValueEyes(value);
                    if (mModel != null) {
                        mModel.setFaceParam(mBeautyFaceInfo);
                    }
                } else if (mFaceLift.isSelected()) {
                    mValueFaceLift = value;
                    mBeautyFaceInfo.setValueFace(value);
                    if (mModel != null) {
                        mModel.setFaceParam(mBeautyFaceInfo);
                    }
                } else {
                    if (mBeautify.isSelected()) {
                        mValueBeautify = value;
                    } else if (mWhitening.isSelected()) {
                        mValueWhitening = value;
                    } else if (mRuddy.isSelected()) {
                        mValueRuddy = value;
                    }
                    // If no tab is selected, no value changes, but the current three strengths are
                    // still resent.
                    beauty(mValueBeautify, mValueWhitening, mValueRuddy);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Opens on the beautify tab and loads its stored value, so the slider matches the static
        // value as soon as the panel appears.
        mBeautify.setSelected(true);
        mWhitening.setSelected(false);
        mRuddy.setSelected(false);
        mFaceLift.setSelected(false);
        mBigEyes.setSelected(false);
        mSbBeauty.setProgress((int) (mValueBeautify * mSbBeauty.getMax()));
    }

    /**
     * 初始化五官
     */
    private void initFiveView() {
        // Every feature bar maps its progress onto -1..1, using half of its max as zero. The
        // result goes into one setter of the face info, and the callback is then notified.
        mBarFaceShape = (ExtSeekBar3) $(R.id.bar_face_shape);
        mBarChinW = (ExtSeekBar3) $(R.id.bar_chin_w);
        mBarChinH = (ExtSeekBar3) $(R.id.bar_chin_h);
        mBarForehead = (ExtSeekBar3) $(R.id.bar_forehead);
        mBarNoseWidth = (ExtSeekBar3) $(R.id.bar_nose_w);
        mBarNoseHeight = (ExtSeekBar3) $(R.id.bar_nose_h);
        mBarSmile = (ExtSeekBar3) $(R.id.bar_smile);
        mBarEyeTilt = (ExtSeekBar3) $(R.id.eye_tilt);
        mBarEyeDistance = (ExtSeekBar3) $(R.id.eye_distance);
        mBarEyeWidth = (ExtSeekBar3) $(R.id.eye_size_w);
        mBarEyeHeight = (ExtSeekBar3) $(R.id.eye_size_h);
        mBarMouthUpper = (ExtSeekBar3) $(R.id.mouth_upper);
        mBarMouthLower = (ExtSeekBar3) $(R.id.mouth_lower);
        mBarMouthWidth = (ExtSeekBar3) $(R.id.mouth_width);

        mBarFaceShape.setLeftValue(LEFT_VALUE);
        mBarChinW.setLeftValue(LEFT_VALUE);
        mBarChinH.setLeftValue(LEFT_VALUE);
        mBarForehead.setLeftValue(LEFT_VALUE);
        mBarNoseWidth.setLeftValue(LEFT_VALUE);
        mBarNoseHeight.setLeftValue(LEFT_VALUE);
        mBarSmile.setLeftValue(LEFT_VALUE);
        mBarEyeTilt.setLeftValue(LEFT_VALUE);
        mBarEyeDistance.setLeftValue(LEFT_VALUE);
        mBarEyeWidth.setLeftValue(LEFT_VALUE);
        mBarEyeHeight.setLeftValue(LEFT_VALUE);
        mBarMouthUpper.setLeftValue(LEFT_VALUE);
        mBarMouthLower.setLeftValue(LEFT_VALUE);
        mBarMouthWidth.setLeftValue(LEFT_VALUE);

        mBarFaceShape.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Only user drags count. As a result, recoverFive's setProgress calls never feed
                // back into the face info, and truncated positions never overwrite stored values.
                if (fromUser && mBeautyFaceInfo != null) {
                    // Each half of the bar is scaled on its own. With max 100 the centre is 50:
                    // progress 75 gives (75 - 50) / (100 - 50) = 0.5, and progress 20 gives (20 -
                    // 50) / 50 = -0.6. With an odd max such as 99 the centre is 49.5, so no
                    // integer progress maps exactly to 0.
                    float center = seekBar.getMax() * 0.5f;
                    float value;
                    if (progress > center) {
                        value = (progress - center) / (seekBar.getMax() - center);
                    } else {
                        value = (progress - center) / center;
                    }
                    // This calls setFaceLift, not the setValueFace used by the face-lift skin tab.
                    // Only the face info changes here; the model is not updated, and the change
                    // travels on only through onChange.
                    mBeautyFaceInfo.setFaceLift(value);
                    modifyParameter();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBarChinW.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (fromUser && mBeautyFaceInfo != null) {
                    float center = seekBar.getMax() * 0.5f;
                    float value;
                    if (progress > center) {
                        value = (progress - center) / (seekBar.getMax() - center);
                    } else {
                        value = (progress - center) / center;
                    }
                    // Same -1..1 mapping as the face shape bar; the result goes to chin width.
                    mBeautyFaceInfo.setChinWidth(value);
                    modifyParameter();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBarChinH.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (fromUser && mBeautyFaceInfo != null) {
                    float center = seekBar.getMax() * 0.5f;
                    float value;
                    if (progress > center) {
                        value = (progress - center) / (seekBar.getMax() - center);
                    } else {
                        value = (progress - center) / center;
                    }

                    mBeautyFaceInfo.setChinHeight(value);
                    modifyParameter();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBarForehead.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (fromUser && mBeautyFaceInfo != null) {
                    float center = seekBar.getMax() * 0.5f;
                    float value;
                    if (progress > center) {
                        value = (progress - center) / (seekBar.getMax() - center);
                    } else {
                        value = (progress - center) / center;
                    }

                    // Same mapping as above. The forehead value is stored in the face info like
                    // the other features.
                    mBeautyFaceInfo.setForehead(value);
                    modifyParameter();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBarNoseWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (fromUser && mBeautyFaceInfo != null) {
                    float center = seekBar.getMax() * 0.5f;
                    float value;
                    if (progress > center) {
                        value = (progress - center) / (seekBar.getMax() - center);
                    } else {
                        value = (progress - center) / center;
                    }

                    mBeautyFaceInfo.setNoseWidth(value);
                    modifyParameter();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBarNoseHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (fromUser && mBeautyFaceInfo != null) {
                    float center = seekBar.getMax() * 0.5f;
                    float value;
                    if (progress > center) {
                        value = (progress - center) / (seekBar.getMax() - center);
                    } else {
                        value = (progress - center) / center;
                    }
                    mBeautyFaceInfo.setNoseHeight(value);
                    modifyParameter();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBarSmile.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (fromUser && mBeautyFaceInfo != null) {
                    float center = seekBar.getMax() * 0.5f;
                    float value;
                    if (progress > center) {
                        value = (progress - center) / (seekBar.getMax() - center);
                    } else {
                        value = (progress - center) / center;
                    }
                    // Smile follows the same centred mapping; a bar left at its centre writes 0.
                    mBeautyFaceInfo.setSmile(value);
                    modifyParameter();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBarEyeTilt.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (fromUser && mBeautyFaceInfo != null) {
                    float center = seekBar.getMax() * 0.5f;
                    float value;
                    if (progress > center) {
                        value = (progress - center) / (seekBar.getMax() - center);
                    } else {
                        value = (progress - center) / center;
                    }

                    // Eye tilt is written the same way, with negative values coming from the left
                    // half of the bar.
                    mBeautyFaceInfo.setEyeTilt(value);
                    modifyParameter();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBarEyeDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (fromUser && mBeautyFaceInfo != null) {
                    float center = seekBar.getMax() * 0.5f;
                    float value;
                    if (progress > center) {
                        value = (progress - center) / (seekBar.getMax() - center);
                    } else {
                        value = (progress - center) / center;
                    }

                    mBeautyFaceInfo.setEyeDistance(value);
                    modifyParameter();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBarEyeWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (fromUser && mBeautyFaceInfo != null) {
                    float center = seekBar.getMax() * 0.5f;
                    float value;
                    if (progress > center) {
                        value = (progress - center) / (seekBar.getMax() - center);
                    } else {
                        value = (progress - center) / center;
                    }
                    mBeautyFaceInfo.setEyeWidth(value);
                    modifyParameter();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBarEyeHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (fromUser && mBeautyFaceInfo != null) {
                    float center = seekBar.getMax() * 0.5f;
                    float value;
                    if (progress > center) {
                        value = (progress - center) / (seekBar.getMax() - center);
                    } else {
                        value = (progress - center) / center;
                    }

                    mBeautyFaceInfo.setEyeHeight(value);
                    modifyParameter();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBarMouthUpper.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (fromUser && mBeautyFaceInfo != null) {
                    float center = seekBar.getMax() * 0.5f;
                    float value;
                    if (progress > center) {
                        value = (progress - center) / (seekBar.getMax() - center);
                    } else {
                        value = (progress - center) / center;
                    }
                    // Upper mouth uses the same two-sided scale, so the full left end gives -1 and
                    // the full right end gives 1.
                    mBeautyFaceInfo.setMouthUpper(value);
                    modifyParameter();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBarMouthLower.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (fromUser && mBeautyFaceInfo != null) {
                    float center = seekBar.getMax() * 0.5f;
                    float value;
                    if (progress > center) {
                        value = (progress - center) / (seekBar.getMax() - center);
                    } else {
                        value = (progress - center) / center;
                    }
                    mBeautyFaceInfo.setMouthLower(value);
                    modifyParameter();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mBarMouthWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (fromUser && mBeautyFaceInfo != null) {
                    float center = seekBar.getMax() * 0.5f;
                    float value;
                    if (progress > center) {
                        value = (progress - center) / (seekBar.getMax() - center);
                    } else {
                        value = (progress - center) / center;
                    }
                    // The last feature bar. Like the others, it reports through modifyParameter
                    // only.
                    mBeautyFaceInfo.setMouthWidth(value);
                    modifyParameter();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Positions every bar from the face info chosen in onViewCreated. It runs last, so all bar
        // fields are already assigned.
        recoverFive();
    }

    /**
     * Inverse of the listeners' mapping. A value v of 0 or more becomes v * (max - centre) +
     * centre, a negative one becomes v * centre + centre, and the cast then truncates. With max
     * 100, 0.5 gives 75 and -0.6 gives 20. A value of 0.333 gives 66.65, truncated to 66, yet the
     * stored 0.333 is kept because these calls are not from the user.
     */
    private void recoverFive() {
        // mBarChinH stands in as the sign that initFiveView has run; this one null check covers
        // all bars.
        if (mBarChinH != null && mBeautyFaceInfo != null) {
            // The centre is taken from the face shape bar and used for every bar, so all feature
            // bars are assumed to share the same max.
            float center = mBarFaceShape.getMax() * 0.5f;
            if (mBeautyFaceInfo.getFaceLift() >= 0) {
                mBarFaceShape.setProgress((int) (mBeautyFaceInfo.getFaceLift() * (mBarFaceShape.getMax() - center) + center));
            } else {
                mBarFaceShape.setProgress((int) (mBeautyFaceInfo.getFaceLift() * center + center));
            }
            if (mBeautyFaceInfo.getChinWidth() >= 0) {
                mBarChinW.setProgress((int) (mBeautyFaceInfo.getChinWidth() * (mBarChinW.getMax() - center) + center));
            } else {
                mBarChinW.setProgress((int) (mBeautyFaceInfo.getChinWidth() * center + center));
            }
            if (mBeautyFaceInfo.getChinHeight() >= 0) {
                mBarChinH.setProgress((int) (mBeautyFaceInfo.getChinHeight() * (mBarChinH.getMax() - center) + center));
            } else {
                mBarChinH.setProgress((int) (mBeautyFaceInfo.getChinHeight() * center + center));
            }
            if (mBeautyFaceInfo.getForehead() >= 0) {
                mBarForehead.setProgress((int) (mBeautyFaceInfo.getForehead() * (mBarForehead.getMax() - center) + center));
            } else {
                mBarForehead.setProgress((int) (mBeautyFaceInfo.getForehead() * center + center));
            }
            if (mBeautyFaceInfo.getNoseWidth() >= 0) {
                mBarNoseWidth.setProgress((int) (mBeautyFaceInfo.getNoseWidth() * (mBarNoseWidth.getMax() - center) + center));
            } else {
                mBarNoseWidth.setProgress((int) (mBeautyFaceInfo.getNoseWidth() * center + center));
            }
            if (mBeautyFaceInfo.getNoseHeight() >= 0) {
                mBarNoseHeight.setProgress((int) (mBeautyFaceInfo.getNoseHeight() * (mBarNoseHeight.getMax() - center) + center));
            } else {
                mBarNoseHeight.setProgress((int) (mBeautyFaceInfo.getNoseHeight() * center + center));
            }
            if (mBeautyFaceInfo.getSmile() >= 0) {
                mBarSmile.setProgress((int) (mBeautyFaceInfo.getSmile() * (mBarSmile.getMax() - center) + center));
            } else {
                mBarSmile.setProgress((int) (mBeautyFaceInfo.getSmile() * center + center));
            }
            if (mBeautyFaceInfo.getEyeTilt() >= 0) {
                mBarEyeTilt.setProgress((int) (mBeautyFaceInfo.getEyeTilt() * (mBarEyeTilt.getMax() - center) + center));
            } else {
                mBarEyeTilt.setProgress((int) (mBeautyFaceInfo.getEyeTilt() * center + center));
            }
            if (mBeautyFaceInfo.getEyeDistance() >= 0) {
                mBarEyeDistance.setProgress((int) (mBeautyFaceInfo.getEyeDistance() * (mBarEyeDistance.getMax() - center) + center));
            } else {
                mBarEyeDistance.setProgress((int) (mBeautyFaceInfo.getEyeDistance() * center + center));
            }
            if (mBeautyFaceInfo.getEyeWidth() >= 0) {
                mBarEyeWidth.setProgress((int) (mBeautyFaceInfo.getEyeWidth() * (mBarEyeWidth.getMax() - center) + center));
            } else {
                mBarEyeWidth.setProgress((int) (mBeautyFaceInfo.getEyeWidth() * center + center));
            }
            if (mBeautyFaceInfo.getEyeHeight() >= 0) {
                mBarEyeHeight.setProgress((int) (mBeautyFaceInfo.getEyeHeight() * (mBarEyeHeight.getMax() - center) + center));
            } else {
                mBarEyeHeight.setProgress((int) (mBeautyFaceInfo.getEyeHeight() * center + center));
            }
            if (mBeautyFaceInfo.getMouthUpper() >= 0) {
                mBarMouthUpper.setProgress((int) (mBeautyFaceInfo.getMouthUpper() * (mBarMouthUpper.getMax() - center) + center));
            } else {
                mBarMouthUpper.setProgress((int) (mBeautyFaceInfo.getMouthUpper() * center + center));
            }
            if (mBeautyFaceInfo.getMouthLower() >= 0) {
                mBarMouthLower.setProgress((int) (mBeautyFaceInfo.getMouthLower() * (mBarMouthLower.getMax() - center) + center));
            } else {
                mBarMouthLower.setProgress((int) (mBeautyFaceInfo.getMouthLower() * center + center));
            }
            if (mBeautyFaceInfo.getMouthWidth() >= 0) {
                mBarMouthWidth.setProgress((int) (mBeautyFaceInfo.getMouthWidth() * (mBarMouthWidth.getMax() - center) + center));
            } else {
                mBarMouthWidth.setProgress((int) (mBeautyFaceInfo.getMouthWidth() * center + center));
            }
        }
    }


    /**
     * Reports the face info to the callback if one is set. It runs after every feature change,
     * compare press and release, and reset.
     */
    private void modifyParameter() {
        if (mCallBack != null)
            mCallBack.onChange(mBeautyFaceInfo);
    }

    /**
     * Static, so code without a fragment instance can resend the current static skin strengths to
     * RecorderCore.
     */
    public static void restore() {
        beauty(mValueBeautify, mValueWhitening, mValueRuddy);
    }

    /**
     * Builds a fresh SkinBeauty config on every call and passes it to RecorderCore.enableBeauty.
     * All three strengths are always sent together.
     */
    private static void beauty(float beauty, float white, float ruddy) {
        RecorderCore.enableBeauty(new VisualFilterConfig.SkinBeauty()
                .setBeauty(beauty)
                .setWhitening(white)
                .setRuddy(ruddy));
    }

    @Override
    public int onBackPressed() {
        // While visible, back closes the panel through the callback and returns 1 instead of the
        // base result. When hidden, the base class decides.
        if (isVisible()) {
            sureClick();
            return 1;
        }
        return super.onBackPressed();
    }

    /**
     * Host side of the panel. onChange receives the shared face info object after each face edit,
     * and onSure is the close action. getFace is read once in onViewCreated, and its result
     * becomes the object this panel edits.
     */
    public interface Callback {
        void onChange(BeautyFaceInfo faceInfo);

        void onSure();

        BeautyFaceInfo getFace();
    }
}
