/*
 * Stand-in for the com.ahtrun.mytablayout tab library, which no registry here serves.
 */
package com.ahtrun.mytablayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * The tab layout's helpers.
 */
public class CustomeTablayout {

    /** Removes the pages the fragment manager holds, so that new pages can take their place. */
    public static void refreshFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();
    }
}
