/*
 * Gives the picker's pages a short toast, which is skipped once the fragment has no context.
 */
package com.dalrivio.publik.fragment;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Base of the picker's pages.
 */
public class BaseFragment extends Fragment {
    public void onToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
