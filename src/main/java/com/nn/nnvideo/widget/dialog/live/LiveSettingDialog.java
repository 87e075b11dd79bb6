/*
 * A dialog fragment anchored at the bottom of the screen, with two tabs ("转场动画" and "音效配置") in a
 * pager under a MagicIndicator tab strip. The room passes its callbacks through the three-argument
 * constructor. onCreateView inflates the layout and binds a ViewHolder. initFragment then seeds
 * default settings on first use, creates the two child fragments, hands each the room interface
 * and links the tabs to the pager. onStart makes the window transparent, full width and
 * bottom-aligned. dismiss() tells levelViewDialogI to close before the fragment itself is
 * dismissed.
 */
package com.nn.nnvideo.widget.dialog.live;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.adapter.FragmentAdapter;

import com.example.test.andlang.util.MMKVUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.myinterface.LevelViewDialogI;
import com.nn.nnvideo.myinterface.NNLiveRoomI;
import com.nn.nnvideo.ui.live.TransitionAnimationFragment;
import com.nn.nnvideo.ui.live.TransitionVoiceFragment;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.widget.ScaleTransitionPagerTitleViewNew;
import com.nn.rdtdvideo.util.Constant;
import com.dalrivio.publik.widgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LiveSettingDialog extends DialogFragment {
    private TransitionAnimationFragment transitionAnimationFragment;
    private TransitionVoiceFragment transitionVoiceFragment;
    private FragmentAdapter fragmentAdapter;
    private List<String> tabTitle;
    private List<Fragment> fragments;
    /**
     * Used only to build the CommonNavigator. It is null when the framework rebuilt the dialog,
     * but onCreateView exits early in that case.
     */
    private Context context;
    private FragmentManager fragmentManager;
    private LevelViewDialogI levelViewDialogI;
    private NNLiveRoomI nnLiveRoomI;

    /** The framework's, when it rebuilds the dialog after the room was recreated. */
    public LiveSettingDialog() {
    }

    /**
     * The constructor the room uses. Both interfaces may be null; only nnLiveRoomI being null
     * makes the dialog close itself on creation.
     */
    public LiveSettingDialog(Context context,NNLiveRoomI nnLiveRoomI,LevelViewDialogI levelViewDialogI){
        this.context=context;
        this.levelViewDialogI=levelViewDialogI;
        this.nnLiveRoomI=nnLiveRoomI;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (nnLiveRoomI == null) {
            // rebuilt by the framework: the room's callbacks are gone, so it closes
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_live_setting, container, false);
        ViewHolder viewHolder=(ViewHolder)view.getTag();
        // The holder is stored as the view's tag so it stays reachable from the view.
        if (viewHolder == null) {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        // Needs the bound holder, so it runs after the ViewHolder is created.
        initFragment(viewHolder);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            //去掉默认的dialog底层背景
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            //设置大小
            if (getActivity() != null) {
                WindowManager wm = getActivity().getWindowManager();
                if (wm != null) {
                    wm.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams params = window.getAttributes();
                    // Bottom gravity, full width and wrap-content height turn the dialog into a
                    // panel along the bottom edge.
                    params.gravity = Gravity.BOTTOM;
                    params.width=ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);
                }
            }
        }
        // Dismissals that start from the dialog itself are routed to dismiss(), so
        // levelViewDialogI.closeDialog also runs for them.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
    }



    private void initFragment(ViewHolder viewHolder) {
        // First-run defaults: three volumes at 50, three times at 3.0 and three positions at 0.
        // The flag is written last, so the block runs once per install unless the flag is cleared.
        if(!MMKVUtil.getBoolean(Constant.ISFIRST_GO_TRANSITION,false)){
            MMKVUtil.putInt(Constant.BJ_VOICE,50);
            MMKVUtil.putInt(Constant.YX_VOICE,50);
            MMKVUtil.putInt(Constant.TZ_VOICE,50);
            MMKVUtil.putFloat(Constant.BJ_TIME,3.0f);
            MMKVUtil.putFloat(Constant.RW_TIME,3.0f);
            MMKVUtil.putFloat(Constant.TZ_TIME,3.0f);
            MMKVUtil.putInt(Constant.BJ_POS,0);
            MMKVUtil.putInt(Constant.RW_POS,0);
            MMKVUtil.putInt(Constant.TZ_POS,0);
            MMKVUtil.putBoolean(Constant.ISFIRST_GO_TRANSITION,true);
        }
        // Titles and fragments share index order. Index 0 is the animation page, which
        // onPageSelected relies on.
        tabTitle=new ArrayList<>();
        tabTitle.add("转场动画");
        tabTitle.add("音效配置");
        // The child fragment manager makes the two pages belong to this dialog rather than to the
        // activity.
        fragmentManager=getChildFragmentManager();
        fragments=new ArrayList<>();
        transitionAnimationFragment=new TransitionAnimationFragment();
        transitionAnimationFragment.setNnLiveRoomI(nnLiveRoomI);
        fragments.add(transitionAnimationFragment);
        transitionVoiceFragment=new TransitionVoiceFragment();
        transitionVoiceFragment.setNnLiveRoomI(nnLiveRoomI);
        fragments.add(transitionVoiceFragment);
        fragmentAdapter=new FragmentAdapter(fragmentManager,fragments);
        viewHolder.n_view_pager.setAdapter(fragmentAdapter);
        CommonNavigator mCommonNavigator = new CommonNavigator(context);
        // With adjust mode off, each title keeps its own width instead of the strip being split
        // evenly.
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleViewNew scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleViewNew(context);
                scaleTransitionPagerTitleView.setText(tabTitle.get(index));
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#F27990"));
                scaleTransitionPagerTitleView.setTextSize(14);
                scaleTransitionPagerTitleView.setMinScale(1.0f);
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects its page. index is the title's position, from 0
                        // to 1.
                        viewHolder.n_view_pager.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the width set next (10dp), not at the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(BBCUtil.dipToPixel(R.dimen.design_10dp));
                indicator.setLineHeight(BBCUtil.dipToPixel(R.dimen.design_0dp));// 下划线厚度
                indicator.setRoundRadius(BBCUtil.dipToPixel(R.dimen.design_3dp));// 下划线圆角
                indicator.setColors(Color.parseColor("#F27990"));
                return indicator;
            }
        });
        viewHolder.tab_home.setNavigator(mCommonNavigator);
        // The limit equals the page count (2), so neither page is destroyed while the other is
        // shown.
        viewHolder.n_view_pager.setOffscreenPageLimit(fragments.size());
        // Keeps the tab strip's selection and indicator in step with the pager's scrolling.
        ViewPagerHelper.bind(viewHolder.tab_home, viewHolder.n_view_pager);
        viewHolder.n_view_pager.setNoScroll(false);
        viewHolder.n_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The animation page gets a 472dp tall container and calls notifyAdapter on its
                // fragment; the sound page gets 246dp.
                if (position==0){
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, BBCUtil.dipToPixel(R.dimen.dp_472));
                    viewHolder.rl_back.setLayoutParams(layoutParams);
                    transitionAnimationFragment.notifyAdapter();
                }
                else{
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, BBCUtil.dipToPixel(R.dimen.dp_246));
                    viewHolder.rl_back.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The pager already starts at 0, so this does not fire onPageSelected. rl_back keeps its
        // layout height until the page first changes.
        viewHolder.n_view_pager.setCurrentItem(0);
    }


    /**
     * If the fragment is already added, only its dialog is shown again; otherwise it is added
     * under the tag "LiveSettingDialog".
     */
    public void showDialog(FragmentManager fragmentManager) {
        if (isAdded()) {
            getDialog().show();
        } else {
            show(fragmentManager, "LiveSettingDialog");
        }
    }

    @Override
    public void dismiss() {
        // The level view is told to close before the fragment itself is dismissed.
        if(levelViewDialogI!=null){
            levelViewDialogI.closeDialog();
        }
        super.dismiss();
    }

    /**
     * An inner class, so clickClose can call the enclosing dialog's dismiss and the same
     * closeDialog step runs.
     */
    class ViewHolder {
        @BindView(R.id.tab_home)
        MagicIndicator tab_home;
        @BindView(R.id.n_view_pager)
        NoScrollViewPager n_view_pager;
        @BindView(R.id.rl_back)
        RelativeLayout rl_back;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.iv_close)
        public void clickClose(){
            dismiss();
        }

    }
}
