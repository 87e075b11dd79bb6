/*
 * Builds the home screen: a swipe-to-refresh layout around a collapsing app bar that holds a sized
 * banner carousel and a grid of tips, with one CommodityFragment page per commodity tab below it.
 * reqData sends the banner, tab and tips requests to MainPresenter. Each response comes back
 * through update with a string tag, and the tag selects initBanner, initTabFragment or the tips
 * grid refresh. The app bar's collapse fraction is kept in percentage; together with the tab pager
 * and banner scroll states, it decides when pull-to-refresh is enabled. The selected tab index pos
 * tells resume, refresh and reload which child page to act on, and EventBus registration in
 * initView is paired with unregistering in onDestroyView.
 */
package com.nn.nnvideo.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.adapter.FragmentAdapter;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.BaseLangUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.nn.nnvideo.MyApp;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.home.NewHomeTipsAdapter;
import com.nn.nnvideo.base.BaseFragment;
import com.nn.nnvideo.bean.ActivityBean;
import com.nn.nnvideo.bean.CommodityTabBean;
import com.nn.nnvideo.bean.EventBusBean;
import com.nn.nnvideo.bean.TipsDetailsBean;
import com.nn.nnvideo.model.MainModel;
import com.nn.nnvideo.presenter.MainPresenter;
import com.nn.nnvideo.ui.fun.SearchCommodityActivity;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.SDJumpUtil;
import com.nn.nnvideo.widget.ScaleTransitionPagerTitleViewNew;
import com.nn.nnvideo.widget.banner.ShareCardItem;
import com.nn.nnvideo.widget.banner.ShareCardView;
import com.dalrivio.publik.widgets.NoScrollViewPager;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomeFragment extends BaseFragment<MainPresenter> {

    @BindView(R.id.srl_home)
    SwipeRefreshLayout srl_home;
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    @BindView(R.id.home_banner)
    ShareCardView home_banner;
    @BindView(R.id.appbar_todaysale)
    AppBarLayout appbar_todaysale;
    @BindView(R.id.recy_tips)
    RecyclerView recy_tips;
    @BindView(R.id.tab_home)
    MagicIndicator tab_home;
    @BindView(R.id.n_view_pager)
    NoScrollViewPager n_view_pager;

    private NewHomeTipsAdapter tipsAdapter;
    /**
     * Replaced by the model's list on each tips response and handed back to the adapter.
     */
    private List<TipsDetailsBean> tipsData;
    private List<CommodityTabBean> commodityTabBeans;
    /**
     * One CommodityFragment per tab, built once by initTabFragment; it stays null until the first
     * non-empty tab response, which is why callers check it before indexing.
     */
    private List<Fragment> fragments;
    /**
     * Index of the selected tab page, updated in onPageSelected and used to pick the page to
     * reload or notify.
     */
    private int pos = 0;
    private FragmentAdapter fragmentAdapter;
    private FragmentManager fragmentManager;
    /**
     * Collapse fraction of the app bar, 0 when fully expanded; the pager and banner scroll
     * listeners read it so they only re-enable refresh while the bar is expanded.
     */
    private float percentage;

    @Override
    public void initFragmentTitle() {
        initTitleBar(false,getResources().getString(R.string.app_name));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroyView, so refreshMine only receives events
        // while the view exists.
        EventBus.getDefault().register(this);
        initSwipeRefresh();

        // Banner height keeps a 345:154 width-to-height ratio for the screen width minus two 15dp
        // margins; for example a 1080px screen with a 45px margin gives (1080 - 90) * 154 / 345 =
        // 441.9, truncated to 441px.
        int pxBanner = (int) ((BaseLangUtil.getDisplayWidth(activity) -
                (int)activity.getResources().getDimension(R.dimen.design_15dp) * 2)
                            * 154.0 / 345.0);

        LinearLayout.LayoutParams bannerParams =
                (LinearLayout.LayoutParams) rl_banner.getLayoutParams();
        // The container spans the full display width, while its height follows the margin-reduced
        // banner ratio.
        bannerParams.width = BaseLangUtil.getDisplayWidth(getActivity());
            bannerParams.height = pxBanner;
        rl_banner.setLayoutParams(bannerParams);

        // The carousel fills the container width at the same computed height.
        RelativeLayout.LayoutParams homeBannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pxBanner);
        home_banner.setLayoutParams(homeBannerParams);

        appbar_todaysale.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // verticalOffset is 0 when expanded and negative while collapsing, so its absolute
                // value over the scroll range gives a fraction; an offset of -300 with a range of
                // 600 gives 0.5.
                percentage = (float) Math.abs(verticalOffset)/ (float)totalScrollRange;
                // Pull-to-refresh is allowed only while the bar is fully expanded; any collapse
                // disables it.
                if(percentage == 0){
                    srl_home.setEnabled(true);
                }else{
                    srl_home.setEnabled(false);
                }

                if (getActivity() == null) {
                    return;
                }
                if (!NewHomeFragment.this.isAdded()) {
                    return;
                }

            }
        });

        // Posted to run on a later pass of the main thread's message loop; canDrag returning true
        // lets the app bar be dragged by touches on it.
        appbar_todaysale.post(new Runnable() {
            @Override
            public void run() {
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbar_todaysale.getLayoutParams()).getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });

        // The tips grid starts empty with five columns, and update swaps the layout manager once
        // data arrives.
        tipsData = new ArrayList<>();
        tipsAdapter = new NewHomeTipsAdapter(getActivity(), tipsData);
        recy_tips.setLayoutManager(new GridLayoutManager(getActivity(),5));
        recy_tips.setAdapter(tipsAdapter);
        // Initialised empty so refreshMine can check its size before any tab response.
        commodityTabBeans = new ArrayList<>();
    }

    @Override
    public void initPresenter() {
        // The presenter's model answers the requests made in reqData and notifies update with a
        // tag.
        presenter = new MainPresenter(this, (BaseLangActivity) activity, MainModel.class);
    }

    @Override
    public void initData() {
        reqData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The payment flag is cleared right after reloading, so one success triggers only one
        // reload.
        if (MyApp.isPaySuccess) {
            reqData();
            MyApp.isPaySuccess = false;
        }
        // The selected page is told to refresh its data each time this fragment resumes.
        if (fragments != null && fragments.size() > 0) {
            CommodityFragment commodityFragment = (CommodityFragment) fragments.get(pos);
            commodityFragment.notifyData();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Every response, whatever its tag, stops the refresh spinner.
        srl_home.setRefreshing(false);
        if ("reqCommodityTab".equals(data)){
            //商品类型
            List<CommodityTabBean> tabs = presenter.model.getCommodityTabBeans();
            // The tabs are copied into a new list, and a null result becomes an empty list, which
            // initTabFragment ignores.
            commodityTabBeans = tabs == null ? new ArrayList<CommodityTabBean>() : new ArrayList<CommodityTabBean>(tabs);
            initTabFragment(commodityTabBeans);
        }else if ("reqNewHomeBanner".equals(data)){
            initBanner(presenter.model.getBannerList());
        }else if("reqTips".equals(data)){
            tipsData = presenter.model.getTipsDetailsBeans();
            // Column count follows item count: up to 4 items use 4 columns, exactly 8 use 4
            // columns for two full rows, and anything else, such as 6 or 10, uses 5.
            if (tipsData.size()<=4) {
                recy_tips.setLayoutManager(new GridLayoutManager(getActivity(),4));
            }else if (tipsData.size()==8){
                recy_tips.setLayoutManager(new GridLayoutManager(getActivity(),4));
            }else {
                recy_tips.setLayoutManager(new GridLayoutManager(getActivity(),5));
            }
            // Only the first tip's background settings style the whole grid.
            if (tipsData.size() > 0) {
                if (!BBCUtil.isEmpty(tipsData.get(0).getBgColor())) {
                    recy_tips.setBackgroundColor(Color.parseColor(tipsData.get(0).getBgColor()));
                }
                // When both a colour and an image are given, the image is set afterwards and
                // replaces the colour background.
                if (!BBCUtil.isEmpty(tipsData.get(0).getBgImgurl())) {
                    Bitmap bitmap = BBCUtil.stringtoBitmap(tipsData.get(0).getBgImgurl());
                    BitmapDrawable bd = new BitmapDrawable(bitmap);
                    recy_tips.setBackgroundDrawable(bd);
                }
            }
            tipsAdapter.setData(tipsData);
            tipsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 商品类型
     */
    private void initTabFragment(List<CommodityTabBean> commodityTabBeans) {
        // Returns early for null or empty tabs, and also once pages exist, so tabs from later
        // responses never rebuild the pager.
        if (commodityTabBeans == null) {
            return;
        }
        if (commodityTabBeans.size() == 0) {
            return;
        }
        if (fragments !=null && fragments.size() > 0){
            return;
        }

        // The child fragment manager makes the pages belong to this fragment.
        fragmentManager = getChildFragmentManager();
        fragments = new ArrayList<>();

        for (int i = 0; i < commodityTabBeans.size() ; i++) {
            CommodityTabBean commodityTabBean = commodityTabBeans.get(i);
            CommodityFragment commodityFragment = new CommodityFragment();
            Bundle bundle = new Bundle();
            // Each page learns its category through the "category_id" argument.
            bundle.putString("category_id",commodityTabBean.getCategory_id());
            commodityFragment.setArguments(bundle);
            fragments.add(commodityFragment);
        }
        fragmentAdapter = new FragmentAdapter(fragmentManager, fragments);
        n_view_pager.setAdapter(fragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The navigator reads the list passed in, not the field, so it keeps the tabs it
                // was built with even if the field is reassigned later.
                return commodityTabBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleViewNew clipPagerTitleView = new ScaleTransitionPagerTitleViewNew(context);
                clipPagerTitleView.setText(commodityTabBeans.get(index).getName());
                clipPagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                clipPagerTitleView.setSelectedColor(Color.parseColor("#F27990"));
                clipPagerTitleView.setTextSize(16);
                clipPagerTitleView.setMinScale(0.88f);
                // Tapping a title switches the pager to that tab, which in turn fires
                // onPageSelected.
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        n_view_pager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(BBCUtil.dipToPixel(R.dimen.design_10dp));
                indicator.setLineHeight(BBCUtil.dipToPixel(R.dimen.design_3dp));
                indicator.setRoundRadius(BBCUtil.dipToPixel(R.dimen.design_3dp));
                indicator.setColors(Color.parseColor("#F27990"));
                return indicator;
            }
        });
        n_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(final int i) {
                // Records the page and loads its data each time a tab is selected.
                pos = i;
                CommodityFragment commodityFragment = (CommodityFragment) fragments.get(pos);
                commodityFragment.loadData(false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // State 0 is the idle state; refresh is re-enabled only when the pager is idle and
                // the app bar is fully expanded.
                if (i==0 && percentage == 0){
                    srl_home.setEnabled(true);
                }else {
                    srl_home.setEnabled(false);
                }

            }
        });
        n_view_pager.setNoScroll(true);
        tab_home.setNavigator(commonNavigator);
        // Keeping every page alive means switching tabs does not recreate page fragments.
        n_view_pager.setOffscreenPageLimit(fragments.size());
        // Links the indicator to the pager's scroll and selection events.
        ViewPagerHelper.bind(tab_home, n_view_pager);
        // onPageSelected does not fire for the initial page, so the first tab is loaded here.
        CommodityFragment commodityFragment = (CommodityFragment) fragments.get(0);
        commodityFragment.loadData(false);

    }

    /**
     * 刷新
     */
    public void reqData(){
        // The three requests answer through update, tagged reqNewHomeBanner, reqCommodityTab and
        // reqTips; because initTabFragment builds pages only once, the current page is reloaded
        // directly below.
        presenter.reqNewHomeBanner();
        presenter.reqCommodityTab();
        presenter.reqTips();
        if (fragments != null && fragments.size()>0) {
            CommodityFragment commodityFragment = (CommodityFragment) fragments.get(pos);
            commodityFragment.loadData(false);
        }
    }


    private void initSwipeRefresh() {
        srl_home.setColorSchemeResources(R.color.colorMainPink);
        // A pull reloads everything and then calls onClickTop on the current page.
        srl_home.setOnRefreshListener(()->{
            reqData();
            if (fragments != null && fragments.size() > 0) {
                CommodityFragment commodityFragment = (CommodityFragment) fragments.get(pos);
                commodityFragment.onClickTop();
            }
        });
        // Same always-draggable callback as the one posted in initView.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbar_todaysale.getLayoutParams()).getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
    }
    /**
     * 轮播图
     *
     */
    private void initBanner(List<ActivityBean> list) {
        if (list!=null && list.size()>0) {
            // For a single banner, setGroupVisabel is called before the data is set.
            if (list.size() == 1){
                home_banner.setGroupVisabel();
            }
            rl_banner.setVisibility(View.VISIBLE);
            ShareCardItem bannerItem = new ShareCardItem();
            bannerItem.setDataList(list);
            home_banner.setCardData(bannerItem);
            home_banner.setOnItemClickL(new ShareCardView.OnItemClickL() {
                @Override
                public void onItemClick(Object o, int position) {
                    ActivityBean bean = (ActivityBean) o;
                    if (bean != null) {
                        // Clicking opens the target named by the bean's adrUrl through SDJumpUtil.
                        SDJumpUtil.goWhere(activity, bean.getAdrUrl());
                    }
                }
            });
            home_banner.setBannerScrollStateI(new ShareCardView.BannerScrollStateI() {
                @Override
                public void onPageScrollStateChanged(int i) {

                    // Same rule as the tab pager: refresh is re-enabled only at state 0 while the
                    // app bar is fully expanded, so swiping the carousel does not start a refresh.
                    if (i==0 && percentage == 0){
                        srl_home.setEnabled(true);
                    }else {
                        srl_home.setEnabled(false);
                    }
                }

                @Override
                public void changeView(int position) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
            });
            home_banner.hiddeProgressBar();
        } else {
            // With no banners, the whole container is hidden and takes no space.
            rl_banner.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_search_layout)
    public void onClickSearch(){
        // Bound to the search bar click; opens the commodity search screen.
        ActivityUtil.getInstance().start(getActivity(),new Intent(getActivity(), SearchCommodityActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMine(EventBusBean bean) {
        // Only type 5 is handled; it reloads the data and, if tabs exist, returns the pager to the
        // first tab.
        switch (bean.getType()) {
            case 5:
                reqData();
                if (commodityTabBeans.size() > 0) {
                    n_view_pager.setCurrentItem(0);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is destroyed stops events from reaching a fragment without
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 73 reloads the home data.
        if (requestCode == 73 && resultCode == Activity.RESULT_OK){
            reqData();
        }
    }
}
