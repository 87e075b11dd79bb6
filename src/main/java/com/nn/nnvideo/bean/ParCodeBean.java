package com.nn.nnvideo.bean;

import java.io.Serializable;

/**
 * A name/value pair from /yxrweb/base/getParCode, such as a hot search keyword or a platform tab.
 */
public class ParCodeBean implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
