/*
 * Drives the segmentation settings panel of the live room. Three mutually exclusive options (off,
 * green screen, AI) write segment and green-screen flags into a LiveRoomViewModel shared with the
 * host activity. A cutout section edits chroma settings on that view model's live room data. Each
 * option click first clears all three highlights through recovery() and then marks the chosen one,
 * so exactly one stays highlighted. The confirm button and back both end in the host listener's
 * onSure.
 */
package com.pelvovik.demo.live.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.pelvovik.R;
import com.pelvovik.base.BaseFragment;
import com.pelvovik.demo.live.LiveRoomViewModel;
import com.pelvovik.fragment.recorder.OnRecorderFragmentListener;

public class SegmentFragment extends BaseFragment {
    /**
     * Set from the host in onAttach; if it is null, initView skips all option wiring and
     * onBackPressed does nothing.
     */
    private OnRecorderFragmentListener mListener;
    private LiveRoomViewModel mViewModel;

    public static SegmentFragment newInstance() {
        return new SegmentFragment();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_room_segment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host context does not implement
        // OnRecorderFragmentListener, so the fragment can only be attached to such a host.
        mListener=(OnRecorderFragmentListener)context;
    }

    private View mChromaLayout;
    private LinearLayout llClose, llGreenScreen, llAi;
    private ShapeableImageView ivClose, ivGreenScreen, ivAi;
    private TextView tvClose, tvGreenScreen, tvAi;

    @Override
    public void initView(View view) {
        if (mListener!=null) {
            $(R.id.iv_sure).setOnClickListener(v -> onBackPressed());
            //vm绑定到activity
            ViewModelStoreOwner activity = getActivity();
            // Scoping to the activity lets this fragment share one LiveRoomViewModel instance with
            // the activity and its other fragments; the fragment itself is the fallback when no
            // activity is returned. NewInstanceFactory builds the view model through its
            // no-argument constructor.
            mViewModel = new ViewModelProvider((activity == null) ? this : activity, new ViewModelProvider.NewInstanceFactory()).get(LiveRoomViewModel.class);

            mChromaLayout = $(R.id.chromaLayout);
            llClose = $(R.id.ll_close);
            ivClose = $(R.id.iv_close);
            tvClose = $(R.id.tv_close);
            llGreenScreen = $(R.id.ll_green_screen);
            ivGreenScreen = $(R.id.iv_green_screen);
            tvGreenScreen = $(R.id.tv_green_screen);
            llAi = $(R.id.ll_ai);
            ivAi = $(R.id.iv_ai);
            tvAi = $(R.id.tv_ai);

            // The initial state highlights the off option; only the views change here, and the
            // view model flags are left as they are.
            recovery();
            ivClose.setStrokeColor(AppCompatResources.getColorStateList(getContext(), R.color.main_orange));
            tvClose.setSelected(true);

            // Off: disables segmentation and hides the cutout controls.
            llClose.setOnClickListener((v) -> {
                recovery();
                mViewModel.setSegment(false);
                ivClose.setStrokeColor(AppCompatResources.getColorStateList(getContext(), R.color.main_orange));
                tvClose.setSelected(true);
                $(R.id.cutoutLayout).setVisibility(View.GONE);
            });
            // Green screen: the green-screen flag is set before segmentation is enabled, and the
            // cutout controls are shown.
            llGreenScreen.setOnClickListener((v) -> {
                recovery();
                ivGreenScreen.setStrokeColor(AppCompatResources.getColorStateList(getContext(), R.color.main_orange));
                tvGreenScreen.setSelected(true);
                mViewModel.setGreenScreen(true);
                mViewModel.setSegment(true);
                $(R.id.cutoutLayout).setVisibility(View.VISIBLE);
            });
            // AI: segmentation is on with the green-screen flag cleared, and the cutout controls
            // are hidden.
            llAi.setOnClickListener((v) -> {
                recovery();
                ivAi.setStrokeColor(AppCompatResources.getColorStateList(getContext(), R.color.main_orange));
                tvAi.setSelected(true);
                mViewModel.setGreenScreen(false);
                mViewModel.setSegment(true);
                $(R.id.cutoutLayout).setVisibility(View.GONE);
            });
        }
        // This runs whether or not a listener is attached, so the sliders and cut mode buttons are
        // wired in both cases.
        initCutout();
    }



    private TextView tvR, tvG, tvB;
    /**
     * Red, green and blue pick the key colour; the strength and shadow pairs edit the two chroma
     * objects separately.
     */
    private SeekBar sbarR, sbarG, sbarB, sbarStrength, sbarGreenShadow, sbarShadow, sbarGreenStrength;
    private void initCutout() {
        tvR = $(R.id.tvColorR);
        tvG = $(R.id.tvColorG);
        tvB = $(R.id.tvColorB);
        sbarR = $(R.id.sbar_red);
        sbarG = $(R.id.sbar_green);
        sbarB = $(R.id.sbar_blue);

        sbarR.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are handled, so setting progress from code neither rewrites the
                // label nor pushes a new colour.
                if (fromUser) {
                    tvR.setText(Integer.toString(progress));
                    // All three channels are re-read in changeColor, so moving one slider keeps
                    // the other two as they stand.
                    changeColor();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbarG.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    tvG.setText(Integer.toString(progress));
                    changeColor();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbarB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    tvB.setText(Integer.toString(progress));
                    changeColor();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        initStrength();
        // Cut mode 0 goes with the green curtain panel and mode 1 with the colour picker panel;
        // each button shows its own panel, hides the other and has the data reapply the chroma.
        $(R.id.btnGreenCurtain).setOnClickListener(v -> {
            $(R.id.greenLayout).setVisibility(View.VISIBLE);
            $(R.id.chromaLayout).setVisibility(View.GONE);
            mViewModel.getLiveRoomData().changeCutMode(0);
            refreshChroma();
        });
        $(R.id.btnPickColor).setOnClickListener(v -> {
            $(R.id.greenLayout).setVisibility(View.GONE);
            $(R.id.chromaLayout).setVisibility(View.VISIBLE);
            mViewModel.getLiveRoomData().changeCutMode(1);
            refreshChroma();
        });
    }

    private void initStrength() {
        sbarStrength = $(R.id.sbar_color_strength);
        sbarShadow = $(R.id.sbar_color_shadow);
        sbarGreenStrength = $(R.id.sbar_green_strength);
        sbarGreenShadow = $(R.id.sbar_green_shadow);

        sbarStrength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Float division maps progress onto 0..1 of the slider's maximum; for example,
                    // 30 of max 100 gives 0.3. A maximum of 0 yields NaN or Infinity rather than
                    // an exception.
                    float percent = progress * 1.0f / seekBar.getMax();
                    // The colour picker's strength and shadow sliders edit getChromaColor and the
                    // green ones edit getChromaGreen, so the two cut modes keep separate settings.
                    mViewModel.getLiveRoomData().getChromaColor().setThreshold(percent);
                    refreshChroma();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbarShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    float percent = progress * 1.0f / seekBar.getMax();
                    mViewModel.getLiveRoomData().getChromaColor().setShadow(percent);
                    refreshChroma();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbarGreenStrength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    float percent = progress * 1.0f / seekBar.getMax();
                    mViewModel.getLiveRoomData().getChromaGreen().setThreshold(percent);
                    refreshChroma();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbarGreenShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    float percent = progress * 1.0f / seekBar.getMax();
                    mViewModel.getLiveRoomData().getChromaGreen().setShadow(percent);
                    refreshChroma();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Color.rgb packs full alpha plus one byte per channel, so the slider values are meant to stay
     * within 0–255; for example, red 0, green 255, blue 0 gives 0xFF00FF00.
     */
    private void changeColor() {
        int color = Color.rgb(sbarR.getProgress(), sbarG.getProgress(), sbarB.getProgress());
        mViewModel.getLiveRoomData().getChromaColor().setColor(color);
        refreshChroma();
    }

    /**
     * Every chroma edit and cut mode switch ends here, so the live room data reapplies its current
     * chroma settings.
     */
    private void refreshChroma() {
        mViewModel.getLiveRoomData().refreshChroma();
    }

    /**
     * Clears all three options, giving each a transparent stroke and an unselected label; callers
     * then highlight exactly one.
     */
    private void recovery() {
        ivClose.setStrokeColor(AppCompatResources.getColorStateList(getContext(), R.color.transparent));
        tvClose.setSelected(false);
        ivGreenScreen.setStrokeColor(AppCompatResources.getColorStateList(getContext(), R.color.transparent));
        tvGreenScreen.setSelected(false);
        ivAi.setStrokeColor(AppCompatResources.getColorStateList(getContext(), R.color.transparent));
        tvAi.setSelected(false);
    }

    /**
     * Both back and the confirm button land here; calling the listener's onSure is the only
     * effect, and 0 is always returned.
     */
    @Override
    public int onBackPressed() {
        if (mListener!=null)mListener.onSure();
        return 0;
    }

}
