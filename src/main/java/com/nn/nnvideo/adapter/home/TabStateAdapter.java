/*
 * Supplies ViewPager pages from a caller-owned fragment list, with tab titles from an array.
 * getCount comes from titles alone, so the list must hold at least titles.length fragments, in the
 * same order as the titles.
 */
package com.nn.nnvideo.adapter.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabStateAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;


    /**
     * Empties the caller's own list. getCount still returns titles.length, so getItem throws
     * IndexOutOfBoundsException until the list is refilled.
     */
    public void clearFragment(){
        if(fragments!=null&&fragments.size()>0){
            fragments.clear();
        }

    }

    public TabStateAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
    @Override
    public int getCount() {
        return titles.length;
    }
    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
