/*
 * Turns a pasted video link into the server's watermark-free video URL. That URL can be copied or
 * played in VideoSimpleActivity. initData requests the banner, and parse sends the trimmed link.
 * update reacts to the two answers: "reqWaterBanner" fills the banner with each parameter's value
 * as a picture, and "reqVideoNoWater" shows the result URL. The copy and play buttons both read
 * the URL from the model, which is the same value the result text shows.
 */
package com.nn.nnvideo.ui.fun;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.bean.ActivityBean;
import com.nn.nnvideo.bean.ParCodeBean;
import com.nn.nnvideo.model.MainModel;
import com.nn.nnvideo.presenter.MainPresenter;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.widget.banner.ShareCardItem;
import com.nn.nnvideo.widget.banner.ShareCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 去水印：a pasted video link is sent to the server, whose answer is the video without watermark,
 * to copy or play. Above it, the page's banner (parameter type 17: value is the picture).
 */
public class WaterMarkActivity extends BaseActivity<MainPresenter> {
    private ShareCardView banner;
    private EditText et_link;
    private View ll_result;
    private TextView tv_result_url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_water_mark;
    }

    @Override
    public void initView() {
        initTitleBar(true, getString(R.string.water_mark_title));
        banner = findViewById(R.id.water_banner);
        et_link = findViewById(R.id.et_link);
        ll_result = findViewById(R.id.ll_result);
        tv_result_url = findViewById(R.id.tv_result_url);
        findViewById(R.id.tv_parse).setOnClickListener(v -> parse());
        findViewById(R.id.tv_copy_url).setOnClickListener(v -> {
            // This copies the model's last answer, the URL shown in tv_result_url.
            BBCUtil.copy(presenter.model.getVideoUrl(), this);
            ToastUtil.show(this, getString(R.string.water_mark_copied));
        });
        findViewById(R.id.tv_play).setOnClickListener(v -> {
            Intent intent = new Intent(this, VideoSimpleActivity.class);
            intent.putExtra("videoUrl", presenter.model.getVideoUrl());
            ActivityUtil.getInstance().start(this, intent);
        });
    }

    @Override
    public void initPresenter() {
        presenter = new MainPresenter(this, MainModel.class);
    }

    @Override
    public void initData() {
        presenter.reqWaterBanner();
    }

    private void parse() {
        // The link is trimmed, so input that is only whitespace counts as empty and is refused.
        String link = et_link.getText().toString().trim();
        if (BBCUtil.isEmpty(link)) {
            ToastUtil.show(this, getString(R.string.water_mark_empty));
            return;
        }
        // The previous result is hidden while the new request runs, so an old URL is not shown for
        // a new link.
        ll_result.setVisibility(View.GONE);
        showWaitDialog();
        presenter.reqVideoNoWater(link);
    }

    @Override
    public void update(Observable o, Object arg) {
        if ("reqWaterBanner".equals(arg)) {
            List<ActivityBean> list = new ArrayList<>();
            for (ParCodeBean code : presenter.model.getWaterBannerList()) {
                ActivityBean bean = new ActivityBean();
                // Only the value is used, as the picture URL. The other fields of each
                // ActivityBean stay unset.
                bean.setImgUrl(code.getValue());
                list.add(bean);
            }
            ShareCardItem item = new ShareCardItem();
            item.setDataList(list);
            banner.setCardData(item);
            banner.hiddeProgressBar();
            // With no pictures the banner is removed from view.
            banner.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        } else if ("reqVideoNoWater".equals(arg)) {
            tv_result_url.setText(presenter.model.getVideoUrl());
            ll_result.setVisibility(View.VISIBLE);
        }
    }
}
