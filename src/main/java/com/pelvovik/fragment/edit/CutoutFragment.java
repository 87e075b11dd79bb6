/*
 * Chroma-key cutout panel for one MediaObject, with two modes: mode 1 keys out pure green using a
 * single value, and mode 2 keys out a picked color using upper and lower thresholds. Seek bar
 * positions are stored as fractions of each bar's max. User changes rebuild a ChromaKey in cutout
 * and set it on the media object. init restores the mode and values from any existing ChromaKey
 * filter, then posts the panel setup. The host context must implement VideoHandlerListener, and
 * setOnHideColorpickerView must be called before the view is created or shown.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.pelvovik.R;
import com.pelvovik.api.SdkEntry;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.ui.ExtSeekBar2;
import com.alvaza.models.MediaObject;
import com.alvaza.models.VisualFilterConfig;

import java.util.List;

/**
 * 抠图调色板
 */

public class CutoutFragment extends BaseFragment {

    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * VideoHandlerListener fails with ClassCastException when the fragment attaches.
     */
    private VideoHandlerListener mListener;

    /**
     * Fractions from 0 to 1 of the bar's max: strength becomes the upper threshold and shadow the
     * lower threshold in mode 2, while the green-curtain value fills both thresholds in mode 1.
     */
    private float mStrengthValue = 0.5f;
    private float mShadowValue = 0.5f;
    private float mGreenCurtainValue = 1.0f;
    /**
     * Key color for mode 2; it stays transparent until setColor is called or a saved filter is
     * restored.
     */
    private int mColor = Color.TRANSPARENT;
    // 1: 绿幕抠图, 2: 取色抠图
    private int mMode = 1;
    private MediaObject mMediaObject;
    private RadioButton mGreenCurtain, mPickColor;
    private ExtSeekBar2 mSbGreenCurtain, mSbPickColor;
    private LinearLayout llGreenCurtain, llColor;
    private TextView tvColor, tvStrength, tvShadow;
    private TextView mTvReset;
    /**
     * Chooses which value the shared sbPickColor bar shows and edits: true for strength, false for
     * shadow.
     */
    private boolean isStrength=false;

    public static CutoutFragment newInstance() {
        return new CutoutFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mListener = (VideoHandlerListener) context;
    }

    private boolean isPad=false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isPad=SdkEntry.getSdkService().getUIConfig().isPad();
        if (isPad){
            mRoot = inflater.inflate(R.layout.fragment_edit_pad_cutout, container, false);
        }else{
            mRoot = inflater.inflate(R.layout.fragment_edit_cutout, container, false);
        }
        // initView must run first: init reads the views it looks up.
        initView();
        init();
        return mRoot;
    }


    /**
     * Strength and shadow go back to 0.5 on each call, but the green value, mode and color keep
     * their previous values unless a ChromaKey filter is found. Only the first ChromaKey in the
     * list is read.
     */
    private void init() {
        mStrengthValue = 0.5f;
        mShadowValue = 0.5f;
        if (mMediaObject != null) {
            List<VisualFilterConfig> filterList=mMediaObject.getFilterList();
            if (filterList!=null&&filterList.size()>0){
                for (VisualFilterConfig filterConfig:filterList){
                    if (filterConfig instanceof  VisualFilterConfig.ChromaKey){
                        VisualFilterConfig.ChromaKey colorKey= (VisualFilterConfig.ChromaKey) filterConfig;
                        mMode = colorKey.getMode();
                        // Mirrors cutout: mode 2 stores separate thresholds, and any other mode
                        // wrote the same value to both, so reading the lower one is enough.
                        if (mMode == 2) {
                            mStrengthValue = colorKey.getThresholdUpper();
                            mShadowValue = colorKey.getThresholdLower();
                        } else {
                            mGreenCurtainValue = colorKey.getThresholdLower();
                        }
                        mColor = colorKey.getColor();
                        break;
                    }
                }
            }

        }
        // Queued on the view so it runs on the UI thread after the current pass. It opens the
        // panel for the current mode and calls the color-picker listener, which must already be set.
        mPickColor.post(() -> {
            setSelected();
            setProgress();
            // Any restored mode other than 2 is shown as the green-curtain panel.
            if (mMode == 2) {
                mPickColor.setChecked(true);
                llGreenCurtain.setVisibility(View.GONE);
                llColor.setVisibility(View.VISIBLE);
                // The threshold bar stays hidden until the strength or shadow tab is picked, and
                // the color tab is marked as the active one.
                mSbPickColor.setVisibility(View.INVISIBLE);
                tvColor.setSelected(true);
                mOnHideColorpickerView.onHide(false);
            } else {
                mGreenCurtain.setChecked(true);
                llGreenCurtain.setVisibility(View.VISIBLE);
                llColor.setVisibility(View.GONE);
                tvColor.setSelected(true);
                mOnHideColorpickerView.onHide(true);
            }
        });
    }


    private void initView() {
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_cutout);
        $(R.id.btnSure).setOnClickListener((view) -> onBackPressed());
        mGreenCurtain = $(R.id.btnGreenCurtain);
        mPickColor = $(R.id.btnPickColor);
        llGreenCurtain = $(R.id.llGreenCurtain);
        llColor = $(R.id.llColor);
        tvColor = $(R.id.tvColor);
        tvStrength = $(R.id.tvStrength);
        tvShadow = $(R.id.tvShadow);
        // Switching modes applies a new ChromaKey at once using the values already stored.
        mGreenCurtain.setOnClickListener((view) -> {
            mMode = 1;
            llGreenCurtain.setVisibility(View.VISIBLE);
            llColor.setVisibility(View.GONE);
            setSelected();
            tvColor.setSelected(true);
            mOnHideColorpickerView.onHide(true);
            mSbPickColor.setVisibility(View.INVISIBLE);
            setProgress();
            cutout();
        });
        // Applies right away with the current mColor, which is still transparent if no color has
        // been picked yet.
        mPickColor.setOnClickListener((view) -> {
            mMode = 2;
            llGreenCurtain.setVisibility(View.GONE);
            llColor.setVisibility(View.VISIBLE);
            mOnHideColorpickerView.onHide(false);
            mSbPickColor.setVisibility(View.INVISIBLE);
            setProgress();
            cutout();
        });
        tvColor.setOnClickListener((view) -> {
            setSelected();
            mOnHideColorpickerView.onHide(false);
            mSbPickColor.setVisibility(View.INVISIBLE);
            tvColor.setSelected(true);
        });
        // isStrength is set before setProgress so the shared bar jumps to the strength value
        // rather than the shadow value.
        tvStrength.setOnClickListener((view) -> {
            setSelected();
            isStrength=true;
            mOnHideColorpickerView.onHide(true);
            tvStrength.setSelected(true);
            mSbPickColor.setVisibility(View.VISIBLE);
            setProgress();
        });
        tvShadow.setOnClickListener((view) -> {
            setSelected();
            isStrength=false;
            mOnHideColorpickerView.onHide(true);
            tvShadow.setSelected(true);
            mSbPickColor.setVisibility(View.VISIBLE);
            setProgress();
        });
        // These bars are used only inside the click lambdas above, which run later, so looking
        // them up after those listeners are registered leaves them set in time.
        mSbPickColor = $(R.id.sbPickColor);
        mSbGreenCurtain = $(R.id.sbGreenCurtain);
        mSbPickColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isStrength){
                    // The + 0.0f forces float division. For example, progress 30 on a max of 100
                    // gives 0.3, where integer division would give 0.
                    mStrengthValue = progress / (seekBar.getMax() + 0.0f);
                }else{
                    mShadowValue = progress / (seekBar.getMax() + 0.0f);
                }
                // setProgress calls made by code arrive with fromUser false, so they update the
                // stored value without reapplying the filter.
                if (fromUser && mListener != null) {
                    cutout();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mSbGreenCurtain.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mGreenCurtainValue = progress / (seekBar.getMax() + 0.0f);
                if (fromUser && mListener != null) {
                    cutout();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mTvReset = $(R.id.btnApplyAll);
        // setCompoundDrawables does not size the drawable, so its bounds are set here from its
        // minimum size. A null drawable just leaves no icon.
        Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_phone_reset, null);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        mTvReset.setCompoundDrawables(drawable, null, null, null);
        mTvReset.setText(getResources().getString(R.string.reset));

        // Made visible only for the phone layout; on pad the layout's own visibility is kept.
        if (!isPad){
            mTvReset.setVisibility(View.VISIBLE);
        }
        // Reset removes the chroma key and sets all three values to 0.5, leaving the mode and
        // color unchanged. The following setProgress is not from the user, so no new filter is
        // applied until the next change.
        mTvReset.setOnClickListener((view)->{
            removeCutout();
            mStrengthValue = 0.5f;
            mShadowValue = 0.5f;
            mGreenCurtainValue = 0.5f;
            setProgress();
        });
    }

    private void setSelected() {
        tvColor.setSelected(false);
        tvStrength.setSelected(false);
        tvShadow.setSelected(false);
    }

    private void removeCutout() {
        if (mMediaObject==null){
            return;
        }
        mMediaObject.setChromaKey(null);
    }

    /**
     * The cast truncates: 0.5 × 100 gives 50, and 0.333 × 100 = 33.3 gives 33.
     */
    private void setProgress() {
        if(isStrength){
            mSbPickColor.setProgress((int) (mStrengthValue * mSbPickColor.getMax()));
        }else{
            mSbPickColor.setProgress((int) (mShadowValue * mSbPickColor.getMax()));
        }
        mSbGreenCurtain.setProgress((int) (mGreenCurtainValue * mSbGreenCurtain.getMax()));
    }

    /**
     * Builds a new ChromaKey on each call. Mode 2 uses mColor with its two thresholds, and every
     * other mode uses Color.GREEN with the green value as both thresholds.
     */
    private void cutout() {
        VisualFilterConfig.ChromaKey chromaKey;
        if (mMode == 2) {
            chromaKey= new VisualFilterConfig.ChromaKey(mColor);
            chromaKey.setMode(mMode);
            chromaKey.setThresholdUpper(mStrengthValue);
            chromaKey.setThresholdLower(mShadowValue);
        } else {
            chromaKey= new VisualFilterConfig.ChromaKey(Color.GREEN);
            chromaKey.setMode(mMode);
            chromaKey.setThresholdUpper(mGreenCurtainValue);
            chromaKey.setThresholdLower(mGreenCurtainValue);
        }
        changeFilter(chromaKey);
    }

    /**
     * Does nothing until setObject has supplied a media object.
     */
    private void changeFilter(VisualFilterConfig.ChromaKey chromaKey) {
        if (mMediaObject==null){
            return;
        }
        mMediaObject.setChromaKey(chromaKey);
    }

    /**
     * Applies immediately. In mode 1 the color is stored but cutout still keys Color.GREEN.
     */
    public void setColor(int color) {
        mColor = color;
        cutout();
    }

    /**
     * Always confirms with onSure(false) and returns -1; it relies on mListener, which is set in
     * onAttach.
     */
    @Override
    public int onBackPressed() {
        mListener.onSure(false);
        return -1;
    }

    public void setObject(MediaObject mediaObject) {
        this.mMediaObject = mediaObject;
    }

    /**
     * Each time the panel is shown again, its state is reloaded from the current media object's
     * filters.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            init();
        }
    }

    private OnHideColorpickerView mOnHideColorpickerView;

    public void setOnHideColorpickerView(OnHideColorpickerView onHideColorpickerView) {
        mOnHideColorpickerView = onHideColorpickerView;
    }

    /**
     * onHide receives true for green mode and for the strength and shadow tabs, and false for pick
     * mode and the color tab.
     */
    public interface OnHideColorpickerView {
        void onHide(boolean colorpicker);
    }

}
