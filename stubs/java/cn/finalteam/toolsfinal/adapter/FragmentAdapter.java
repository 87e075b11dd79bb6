/*
 * Stand-in for the ToolsFinal library (cn.finalteam.toolsfinal), which no registry here serves;
 * written on androidx.
 */
package cn.finalteam.toolsfinal.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a caller-owned list of fragments, one page each, in list order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    @SuppressWarnings("deprecation")
    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
