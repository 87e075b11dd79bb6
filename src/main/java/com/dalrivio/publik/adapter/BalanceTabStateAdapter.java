/*
 * Feeds a view pager with SCVideoFragment pages and their tab titles, both held by reference from
 * the caller.
 */
package com.dalrivio.publik.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalrivio.publik.fragment.SCVideoFragment;

import java.util.List;

public class BalanceTabStateAdapter extends FragmentStatePagerAdapter {
    private List<SCVideoFragment> fragments;
    private String[] strings;

    public BalanceTabStateAdapter(FragmentManager fm, List<SCVideoFragment> fragments, String[] strings) {
        super(fm);
        this.fragments = fragments;
        this.strings = strings;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the title array, not the fragment list, so the list needs at
        // least as many fragments as there are titles.
        return strings.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return strings[position];
    }

    /**
     * This empties the caller's own list, because the constructor keeps that list rather than a
     * copy.
     */
    public void clearFragment() {
        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
        }
    }
}
