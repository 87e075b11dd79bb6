package com.dalrivio.publik.mvp.model;

import java.util.List;

/**
 * Stand-in for the video SDK's list callback.
 */
public interface ICallBack<T> {
    void onSuccess(List<T> list);

    void onFailed();
}
