/*
 * Sends the picker's request for the slot config. On success it stores the parsed VideoBottomBean
 * in the model and then notifies with the key "reqBottomVideo". On failure it only shows the
 * server's message as a toast and leaves the model unchanged.
 */
package com.dalrivio.publik.mvp.persenter;

import com.dalrivio.publik.bean.VideoBottomBean;
import com.dalrivio.publik.mvp.model.VideoModel;
import com.dalrivio.publik.utils.http.ApiUtil;
import com.dalrivio.publik.utils.http.BBCHttpUtil;
import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.example.test.andlang.util.ToastUtil;

import java.util.HashMap;

/**
 * The picker's requests to the SDK's server.
 */
public class VideoPresenter extends BaseLangPresenter<VideoModel> {
    public VideoPresenter(BaseLangActivity activity, Class<? extends BaseLangViewModel> modelClass) {
        super(activity, modelClass);
    }

    @Override
    public void initModel() {
    }

    /** The slot config; "reqBottomVideo" once it is in. */
    public void reqBottomVideo() {
        BBCHttpUtil.postHttp(ApiUtil.REQ_BOTTOM_VIDEO, new HashMap<>(), VideoBottomBean.class,
                new BBCHttpUtil.HttpCallBack<VideoBottomBean>() {
                    @Override
                    public void success(VideoBottomBean data) {
                        // Set before notifying, so an observer that reads getVideoBottomBean on
                        // "reqBottomVideo" sees the new config.
                        model.setVideoBottomBean(data);
                        model.notifyData("reqBottomVideo");
                    }

                    @Override
                    public void fail(String msg) {
                        ToastUtil.show(activity, msg);
                    }
                });
    }
}
