/*
 * Shows a row of tabs, one per entry of a list that the presenter loads, with one
 * PlatformWorksFragment page per tab. initView creates the lists, initPresenter builds a
 * GoodPresenter over GoodModel, and initData sends the request. When the presenter reports through
 * update with the tag "reqHotSearch", the entries are copied from the model. Then the tab titles
 * and pages are built and placed in a TabStateAdapter on the view pager, and the tabs are linked
 * to it. Picking a tab tells that tab's page to load data again for its entry's value.
 */
package com.nn.nnvideo.ui.home;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.google.android.material.tabs.TabLayout;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.home.TabStateAdapter;
import com.nn.nnvideo.bean.ParCodeBean;
import com.nn.nnvideo.model.GoodModel;
import com.nn.nnvideo.presenter.GoodPresenter;
import com.dalrivio.publik.widgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class MineWorksFragment extends BaseLangFragment<GoodPresenter> {

    @BindView(R.id.tab_works)
    TabLayout tab_works;
    @BindView(R.id.page_works)
    NoScrollViewPager page_works;

    /**
     * Kept in step with parCodeBeans: tabMenus[i] holds the name of entry i.
     */
    private String tabMenus[];
    private TabStateAdapter adapter;
    /**
     * fragments.get(i) is the page for parCodeBeans.get(i); the tab listener relies on this
     * pairing.
     */
    private List<Fragment> fragments;
    private List<ParCodeBean> parCodeBeans;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_works;
    }

    @Override
    public void initView() {
        parCodeBeans = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    public void initPresenter() {
        presenter = new GoodPresenter(this, (BaseLangActivity) activity, GoodModel.class);
    }

    @Override
    public void initData() {
        // The reply does not come back here; it comes later through update with the tag
        // "reqHotSearch".
        presenter.reqHotSearch(21);
    }

    @Override
    public void update(Observable observable, Object o) {
        // Any notification other than this tag is ignored.
        if ("reqHotSearch".equals(o)) {
            // Clearing first means the list holds only the model's latest result.
            parCodeBeans.clear();
            parCodeBeans.addAll(presenter.model.getHotSearchList());
            // For example, with three entries from the model the array gets three names, and three
            // pages are added, each loading the value of its own entry with false.
            tabMenus = new String[parCodeBeans.size()];
            for (int i = 0; i < parCodeBeans.size(); i++) {
                tabMenus[i] = parCodeBeans.get(i).getName();
                fragments.add(new PlatformWorksFragment());
                ((PlatformWorksFragment) fragments.get(i)).loadData(parCodeBeans.get(i).getValue(), false);
            }
            // 初始化适配器
            adapter = new TabStateAdapter(getChildFragmentManager(), fragments, tabMenus);
            page_works.setAdapter(adapter);
            page_works.setNoScroll(true);
            // The TabLayout builds its tabs from the pager's adapter pages, so there is one tab
            // per fragment in the adapter.
            tab_works.setupWithViewPager(page_works);
            tab_works.setTabMode(TabLayout.MODE_SCROLLABLE);
            // An indicator height of zero hides the underline under the selected tab.
            tab_works.setSelectedTabIndicatorHeight(0);
            tab_works.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab position indexes both lists, so tab 2 reloads fragments.get(2) with
                    // the value of parCodeBeans.get(2).
                    int position = tab.getPosition();
                    ((PlatformWorksFragment) fragments.get(position)).loadData(parCodeBeans.get(position).getValue(), false);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

}
