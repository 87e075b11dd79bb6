package com.nn.nnvideo.bean;

import java.io.Serializable;

/**
 * An app event posted on the EventBus, not a reply bean. type says what happened and each
 * subscriber acts only on the types it knows; data is an optional payload, such as the share
 * result code sent with type 5.
 */
public class EventBusBean implements Serializable {
    private int type;
    private Object data;

    public EventBusBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
