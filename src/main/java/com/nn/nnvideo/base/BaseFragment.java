/*
 * Base fragment that gets its view from BaseLangFragment and then calls initFragmentTitle, so each
 * subclass can set up its title bar through initTitleBar.
 */
package com.nn.nnvideo.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.nn.nnvideo.R;

public abstract class BaseFragment<T extends BaseLangPresenter> extends BaseLangFragment<T> {
    private View rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootview must be assigned before initFragmentTitle runs, because initTitleBar searches
        // it for the title bar views.
        rootview = super.onCreateView(inflater, container, savedInstanceState);

        initFragmentTitle();
        return rootview;
    }

    /**
     * Same as initTitleBar(true, lang_title), so the back button is shown.
     */
    public void initTitleBar(String lang_title) {
        initTitleBar(true, lang_title);
    }

    public void initTitleBar(boolean isShowBack, String lang_title) {
        LinearLayout lang_ll_back = (LinearLayout) rootview.findViewById(R.id.lang_ll_back);
        ImageView lang_iv_back = (ImageView) rootview.findViewById(R.id.lang_iv_back);
        TextView lang_tv_title = (TextView) rootview.findViewById(R.id.lang_tv_title);
        // A null title, or a layout without lang_tv_title, leaves the title untouched. Otherwise
        // the title is set and made fully opaque.
        if (lang_tv_title != null && lang_title != null) {
            lang_tv_title.setText(lang_title);
            lang_tv_title.setAlpha(1);
        }

        if (lang_ll_back != null) {
            if (!isShowBack) {
                lang_ll_back.setVisibility(View.GONE);
            } else {
                lang_ll_back.setVisibility(View.VISIBLE);
                // Restores the back icon to full opacity (255 of 255). Tapping the back area
                // finishes the host activity.
                lang_iv_back.getDrawable().setAlpha(255);
                lang_ll_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
            }
        }
    }

    public abstract void initFragmentTitle();
}
