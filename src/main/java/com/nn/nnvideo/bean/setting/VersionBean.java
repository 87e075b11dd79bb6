/*
 * A plain serializable holder for the version-check reply, which SettingPresenter.reqUpdateInfo
 * fetches and stores through setVersionBean.
 */
package com.nn.nnvideo.bean.setting;

import java.io.Serializable;

/**
 * The latest app version. updateFlag 0 means no update and 2 a forced one.
 */
public class VersionBean implements Serializable {
    /**
     * An int, so a reply that omits updateFlag leaves 0 and reads as no update; other values pass
     * through unchecked.
     */
    private int updateFlag;
    private String verValue;
    private String remark;
    private String downloadUrl;

    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getVerValue() {
        return verValue;
    }

    public void setVerValue(String verValue) {
        this.verValue = verValue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
