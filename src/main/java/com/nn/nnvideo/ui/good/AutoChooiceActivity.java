/*
 * Shows a one-tab pager screen whose only page is a HomeVideoFragment filtered by a search key and
 * categories taken from the launching intent. initData reads the extras, picks the title bar text,
 * and then calls initTabFragment. initTabFragment builds the fragment with its arguments, puts it
 * in a FragmentAdapter on the ViewPager, and links a MagicIndicator tab strip to that pager.
 * Titles in tabList and pages in fragmentList are matched by index, so the tab count equals the
 * page count only while both lists grow together.
 */
package com.nn.nnvideo.ui.good;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.finalteam.toolsfinal.adapter.FragmentAdapter;

import com.nn.nnvideo.R;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.model.GoodModel;
import com.nn.nnvideo.presenter.GoodPresenter;
import com.nn.nnvideo.ui.home.HomeVideoFragment;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.widget.ScaleTransitionPagerTitleViewNew;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class AutoChooiceActivity extends BaseActivity<GoodPresenter> {

    @BindView(R.id.mi_auto_magic)
    MagicIndicator mi_auto_magic;
    @BindView(R.id.vp_auto_content)
    ViewPager vp_auto_content;

    /**
     * Filter values copied from the intent extras; each stays null when its extra is absent, and
     * all but classifyName are forwarded unchanged into the fragment's arguments.
     */
    private String searchKey;
    private String topCategory;
    private String threeCategory;
    private String classifyName;
    /**
     * Pages shown by the pager, in tab order; index i here must line up with index i of the
     * tabList built in initTabFragment.
     */
    private ArrayList<Fragment> fragmentList;
    private FragmentAdapter fragmentAdapter;
    private FragmentManager fragmentManager;

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {
        presenter = new GoodPresenter(this, GoodModel.class);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            searchKey = intent.getStringExtra("searchKey");
            topCategory = intent.getStringExtra("topCategory");
            threeCategory = intent.getStringExtra("threeCategory");
            classifyName = intent.getStringExtra("classifyName");
        }

        // Title precedence is classifyName, then searchKey, then the default. With searchKey shoes
        // and classifyName sport, the second check overwrites the first and the bar shows sport;
        // with neither set, the default stays.
        String title = "智选";
        if (!BBCUtil.isEmpty(searchKey)) {
            title = searchKey;
        }
        if (!BBCUtil.isEmpty(classifyName)) {
            title = classifyName;
        }
        initTitleBar(true, title);

        // Must run after the views are bound, since it sets the adapter on vp_auto_content and the
        // navigator on mi_auto_magic.
        initTabFragment();
    }

    private void initTabFragment() {
        // Final because the navigator adapter below captures it; its size is the number of titles
        // the indicator draws.
        final List<String> tabList = new ArrayList<>();
        tabList.add("视频");
        fragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();

        HomeVideoFragment mFragment = new HomeVideoFragment();
        Bundle args = new Bundle();
        // spanCount and themeType are fixed values handed to HomeVideoFragment; the three filter
        // strings may be null.
        args.putInt("spanCount", 2);
        args.putInt("themeType", 1);
        args.putString("searchKey", searchKey);
        args.putString("topCategory", topCategory);
        args.putString("threeCategory", threeCategory);
        mFragment.setArguments(args);

        fragmentList.add(mFragment);
        fragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
        vp_auto_content.setAdapter(fragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the indicator width instead of letting them
        // scroll, which fits a short, fixed tab list.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleViewNew scaleTransitionPagerTitleViewNew = new ScaleTransitionPagerTitleViewNew(context);
                scaleTransitionPagerTitleViewNew.setText(tabList.get(index));
                scaleTransitionPagerTitleViewNew.setNormalColor(Color.parseColor("#000000"));
                scaleTransitionPagerTitleViewNew.setSelectedColor(Color.parseColor("#F27990"));
                scaleTransitionPagerTitleViewNew.setTextSize(16);
                scaleTransitionPagerTitleViewNew.setMinScale(0.88f);

                scaleTransitionPagerTitleViewNew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp_auto_content.setCurrentItem(index);
                    }
                });
                return scaleTransitionPagerTitleViewNew;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed lineWidth set below rather than at
                // the width of the title text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(BBCUtil.dipToPixel(R.dimen.design_10dp));
                linePagerIndicator.setLineHeight(BBCUtil.dipToPixel(R.dimen.design_3dp));
                linePagerIndicator.setRoundRadius(BBCUtil.dipToPixel(R.dimen.design_3dp));
                linePagerIndicator.setColors(Color.parseColor("#F27990"));
                return linePagerIndicator;
            }
        });
        vp_auto_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mi_auto_magic.setNavigator(commonNavigator);
        // Binding after setNavigator lets page swipes move the underline and highlight the
        // matching title; taps on a title reach the pager separately through setCurrentItem.
        ViewPagerHelper.bind(mi_auto_magic, vp_auto_content);
    }

    @Override
    public void update(Observable observable, Object o) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_chooice;
    }
}
