package com.example.test.andlang.andlangutil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import java.util.Observer;

/**
 * Base fragment. onCreateView inflates the layout, binds the views and then calls initView,
 * initPresenter (once per fragment, while it has no presenter) and initData in that order. The
 * fragment observes its presenter's model.
 */
public abstract class BaseLangFragment<T extends BaseLangPresenter> extends Fragment implements Observer {
    /** The host activity, set in onAttach. */
    protected Activity activity;
    public T presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        if (presenter == null) {
            initPresenter();
        }
        initData();
        return view;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * Must assign presenter; initData runs after it.
     */
    public abstract void initPresenter();

    public abstract void initData();
}
