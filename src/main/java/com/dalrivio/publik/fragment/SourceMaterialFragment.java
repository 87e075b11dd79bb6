/*
 * Builds the material centre. It asks the server for the tab list, then creates one
 * SCVideoFragment per tab, using the tab's name as its title and its id as its argument. These
 * fragments are set on a ViewPager linked to a TabLayout. tabPositon follows the selected page, so
 * fragments.get(tabPositon) is the tab being shown.
 */
package com.dalrivio.publik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dalrivio.publik.R;
import com.dalrivio.publik.adapter.BalanceTabStateAdapter;
import com.dalrivio.publik.bean.MaterialBean;
import com.dalrivio.publik.utils.http.ApiUtil;
import com.dalrivio.publik.utils.http.BBCHttpUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The material centre: its tabs from the SDK's server, one SCVideoFragment each.
 */
public class SourceMaterialFragment extends BaseFragment {
    /**
     * Filled in tab order, so each index matches its pager position. It is empty until the tab
     * reply arrives.
     */
    public List<SCVideoFragment> fragments = new ArrayList<>();
    /**
     * Starts at 0, the pager's first page, because onPageSelected only fires on a change.
     */
    public int tabPositon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_source_material, container, false);
        final TabLayout tabs = view.findViewById(R.id.tl_material);
        final ViewPager pager = view.findViewById(R.id.vp_material);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabPositon = position;
            }
        });
        BBCHttpUtil.postHttp(ApiUtil.REQ_MATERIAL_TABS, new HashMap<>(), new TypeToken<List<MaterialBean>>() {
        }.getType(), new BBCHttpUtil.HttpCallBack<List<MaterialBean>>() {
            @Override
            public void success(List<MaterialBean> data) {
                // The reply can arrive after the fragment has been detached, and
                // getChildFragmentManager would then throw.
                if (!isAdded()) {
                    return;
                }
                String[] titles = new String[data.size()];
                // Cleared first, so a repeated reply does not double the tabs.
                fragments.clear();
                for (int i = 0; i < data.size(); i++) {
                    titles[i] = data.get(i).getName();
                    fragments.add(SCVideoFragment.newInstance(data.get(i).getId()));
                }
                pager.setAdapter(new BalanceTabStateAdapter(getChildFragmentManager(), fragments, titles));
                // Linked only after the adapter is set, so the tabs are built from that adapter.
                tabs.setupWithViewPager(pager);
            }

            @Override
            public void fail(String msg) {
                onToast(msg);
            }
        });
        return view;
    }
}
