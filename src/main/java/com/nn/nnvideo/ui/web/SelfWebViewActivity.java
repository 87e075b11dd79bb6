/*
 * Shows one web page taken from the "url" extra, read once in initView. The title, the close
 * button and the share path all come from that url's query and path before the WebView is set up.
 * The login token is synced into the cookie before the page loads. update answers the presenter's
 * "webViewShareInfo" notice by opening the share dialog with the model's share bean.
 */
package com.nn.nnvideo.ui.web;

import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.util.MMKVUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.model.WebViewShareModel;
import com.nn.nnvideo.presenter.WebViewPresenter;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.http.ApiUtil;
import com.nn.nnvideo.widget.dialog.CommonShareDialog;

import java.util.Observable;

/**
 * 网页：extra "url". The title is the url's "title" parameter, else the page's own; back goes back
 * in the page first; haveClose=1 shows 关闭, which leaves at once. 分享 asks the server how to share
 * the page (its path) and offers that in the share sheet.
 */
public class SelfWebViewActivity extends BaseLangActivity<WebViewPresenter> {
    WebView wv_content;
    TextView lang_tv_right;
    View titleBar;
    RelativeLayout rl_top;
    TextView lang_tv_title;
    ImageView lang_iv_back;
    TextView lang_tv_close;
    ImageView lang_iv_right;

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_web_view;
    }

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("url");
        // For ".../page?title=Help" the title is "Help"; without the parameter it is null and the
        // page's own title fills it in later.
        final String title = url == null ? null : Uri.parse(url).getQueryParameter("title");
        initTitleBar(true, title);
        findViewById(R.id.lang_ll_back).setOnClickListener(v -> {
            if (wv_content.canGoBack()) {
                wv_content.goBack();
            } else {
                finish();
            }
        });
        lang_tv_right.setText(R.string.share);
        lang_tv_right.setVisibility(View.VISIBLE);
        lang_tv_right.setOnClickListener(v -> presenter.reqShareInfo(url == null ? "" : Uri.parse(url).getPath(), "h5"));
        if (url != null && "1".equals(Uri.parse(url).getQueryParameter("haveClose"))) {
            lang_tv_close.setVisibility(View.VISIBLE);
            lang_tv_close.setOnClickListener(v -> finish());
        }
        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        wv_content.setWebViewClient(new WebViewClient());
        wv_content.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A title taken from the url wins; page titles, including those of later pages,
                // are shown only when it was missing.
                if (BBCUtil.isEmpty(title)) {
                    lang_tv_title.setText(pageTitle);
                }
            }
        });
        // Done before loadUrl so the first page request already carries the token cookie.
        BBCUtil.syncH5Cookie(this, MMKVUtil.getString(ApiUtil.MyToken));
        if (url != null) {
            wv_content.loadUrl(url);
        }
    }

    @Override
    public void initPresenter() {
        presenter = new WebViewPresenter(this, WebViewShareModel.class);
    }

    @Override
    public void initData() {
    }

    @Override
    public void update(Observable o, Object arg) {
        if ("webViewShareInfo".equals(arg)) {
            new CommonShareDialog(this, presenter.model.getShareBean(), false, false);
        }
    }
}
