package com.pelvovik.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the live SDK's base panel: inflates getLayoutId(), hands the view to initView and
 * finds views in it with $(id).
 */
public abstract class BaseFragment extends Fragment {
    protected View mRoot;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(getLayoutId(), container, false);
        initView(mRoot);
        return mRoot;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) mRoot.findViewById(id);
    }

    /** What the host does on back: the panel's own handling; 0 when nothing more is to be done. */
    public int onBackPressed() {
        return 0;
    }
}
