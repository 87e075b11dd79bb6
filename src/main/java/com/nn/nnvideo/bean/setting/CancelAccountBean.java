package com.nn.nnvideo.bean.setting;

import java.io.Serializable;

/**
 * The account cancellation notice; the text shown sits in data.aftermath.
 */
public class CancelAccountBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The notice body.
     */
    public static class DataBean implements Serializable {
        private String aftermath;

        public String getAftermath() {
            return aftermath;
        }

        public void setAftermath(String aftermath) {
            this.aftermath = aftermath;
        }
    }
}
