/*
 * Fetches share details for an item shown in a web view and passes them to the view through
 * WebViewShareModel. It can be built for an activity alone or for a fragment together with its
 * activity, and reqShareInfo is its only request.
 */
package com.nn.nnvideo.presenter;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.example.test.andlang.andlangutil.LangHttpInterface;
import com.nn.nnvideo.bean.ShareBean;
import com.nn.nnvideo.model.WebViewShareModel;
import com.nn.nnvideo.util.http.BBCHttpUtil;

import java.util.HashMap;
import java.util.Map;

public class WebViewPresenter extends BaseLangPresenter<WebViewShareModel> {
    public WebViewPresenter(BaseLangActivity activity, Class<? extends BaseLangViewModel> viewModel) {
        super(activity, viewModel);
    }

    public WebViewPresenter(BaseLangFragment fragment, BaseLangActivity activity, Class<? extends BaseLangViewModel> viewModel) {
        super(fragment, activity, viewModel);
    }

    @Override
    public void initModel() {

    }

    /**
     * GET with dataId and type; on success the ShareBean is stored and webViewShareInfo is sent.
     * Only error() notifies the view, with error; empty() and fail() return without any
     * notification.
     */
    public void reqShareInfo(String id, String type) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("dataId", id);
        paramMap.put("type", type);

        BBCHttpUtil.getHttp(activity, "/yxrweb/core/share/detail", paramMap, ShareBean.class, new LangHttpInterface<ShareBean>() {
            @Override
            public void success(ShareBean shareBean) {
                model.setShareBean(shareBean);
                model.notifyData("webViewShareInfo");
            }

            @Override
            public void empty() {

            }

            @Override
            public void error() {
                model.notifyData("error");
            }

            @Override
            public void fail() {

            }
        });
    }


}
