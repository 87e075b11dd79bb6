package com.nn.nnvideo.bean;

import java.io.Serializable;

/**
 * A place near the user, from /yxrweb/geocode/around. address is kept as a plain Object because
 * the row only shows its toString(), so a string or any other JSON value reads back.
 */
public class AddrPoiBean implements Serializable {
    private String name;
    private Object address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }
}
