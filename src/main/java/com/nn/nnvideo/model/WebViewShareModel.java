/*
 * Holds one ShareBean for a view model. It is null until setShareBean stores it, and getShareBean
 * returns it as stored.
 */
package com.nn.nnvideo.model;

import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.nn.nnvideo.bean.ShareBean;

public class WebViewShareModel extends BaseLangViewModel {
    private ShareBean shareBean;

    public ShareBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }
}
