/*
 * Connects NewHomeFragment's annotated fields and its search click handler to views in an inflated
 * layout. The constructor looks up each required view by id and assigns it straight into the
 * fragment's package-visible fields. unbind later nulls those fields and detaches the click
 * listener, so the constructor must run first and unbind only once.
 */
package com.nn.nnvideo.ui.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.banner.ShareCardView;
import com.dalrivio.publik.widgets.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewHomeFragment_ViewBinding implements Unbinder {
    private NewHomeFragment target;

    private View llSearchLayout;

    public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.srl_home = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srl_home'", SwipeRefreshLayout.class);
        target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
        target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", ShareCardView.class);
        target.appbar_todaysale = Utils.findRequiredViewAsType(source, R.id.appbar_todaysale, "field 'appbar_todaysale'", AppBarLayout.class);
        target.recy_tips = Utils.findRequiredViewAsType(source, R.id.recy_tips, "field 'recy_tips'", RecyclerView.class);
        target.tab_home = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tab_home'", MagicIndicator.class);
        target.n_view_pager = Utils.findRequiredViewAsType(source, R.id.n_view_pager, "field 'n_view_pager'", NoScrollViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_search_layout, "method 'onClickSearch'");
        llSearchLayout = view;
        // The debouncing listener drops rapid repeat clicks before calling onClickSearch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });
    }

    @Override
    public void unbind() {
        NewHomeFragment target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl_home = null;
        target.rl_banner = null;
        target.home_banner = null;
        target.appbar_todaysale = null;
        target.recy_tips = null;
        target.tab_home = null;
        target.n_view_pager = null;

        // Removing the listener drops its reference to the fragment.
        llSearchLayout.setOnClickListener(null);
        llSearchLayout = null;
    }
}
