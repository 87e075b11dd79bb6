package com.nn.nnvideo.ui.web;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.nn.nnvideo.R;

import java.util.Observable;

/**
 * 用户协议、隐私政策：同意之前也能打开，不需要登录
 */
public class PrivacyWebViewActivity extends BaseLangActivity {
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_web;
    }

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("url");
        initTitleBar(true, url == null ? "" : Uri.parse(url).getQueryParameter("title"));
        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url);
        }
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
