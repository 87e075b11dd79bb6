package com.pelvovik.fragment.edit;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the live SDK's base of the editor panels: the panel's root view and context, views
 * found in the root with $(id). The panel inflates its root itself.
 */
public abstract class BaseFragment extends Fragment {
    protected View mRoot;
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) mRoot.findViewById(id);
    }

    public abstract int onBackPressed();
}
