package com.nn.nnvideo.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Wraps a parameter map so it can be put into a Bundle as one Serializable. The values must be
 * Serializable themselves for the Bundle to be written.
 */
public class SerializableMap implements Serializable {
    private Map<String, Object> paramsMap;

    public Map<String, Object> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(Map<String, Object> paramsMap) {
        this.paramsMap = paramsMap;
    }
}
