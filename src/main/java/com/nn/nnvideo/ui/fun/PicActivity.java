/*
 * Loads the address from the "pic" extra into the single ImageView during initView. With no
 * presenter, the other lifecycle hooks are left empty, and update does nothing.
 */
package com.nn.nnvideo.ui.fun;

import android.widget.ImageView;

import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.base.BaseActivity;

import java.util.Observable;

/**
 * Shows a material picture (extra "pic") full screen; a tap closes it.
 */
public class PicActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic;
    }

    @Override
    public void initView() {
        ImageView imageView = findViewById(R.id.iv_pic);
        // The whole image is the close target, so there is no separate back control here.
        imageView.setOnClickListener(v -> finish());
        ImageLoadUtils.doLoadImageUrl(imageView, getIntent().getStringExtra("pic"));
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void update(Observable o, Object arg) {
    }
}
