package com.pelvovik.mvp.model;

import android.content.Context;

import com.pelvovik.model.ISortApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the live SDK's catalogue of one resource kind: its categories from the type
 * address on the SDK's resource server (asked through the video SDK's catalogue model). Answers
 * come on the main thread.
 */
public class SortModel {
    private final String typeUrl;
    private final String url;
    private final String type;
    private final SortCallBack callBack;

    public interface SortCallBack {
        void onSort(ArrayList<ISortApi> datas);

        void onFailed(String error);
    }

    public SortModel(Context context, String typeUrl, String url, String type, SortCallBack callBack) {
        this.typeUrl = typeUrl;
        this.url = url;
        this.type = type;
        this.callBack = callBack;
    }

    /** The kind's categories; appId names the catalogue, the stand-in server keeps one. */
    public void getApiSort(int appId) {
        new com.dalrivio.publik.mvp.model.SortModel(new com.dalrivio.publik.mvp.model.SortModel.SortAndDataCallBack() {
            @Override
            public void onSort(ArrayList<com.dalrivio.publik.model.ISortApi> list) {
                ArrayList<ISortApi> sorts = new ArrayList<>();
                for (com.dalrivio.publik.model.ISortApi s : list) {
                    sorts.add(new ISortApi(s.getId(), s.getName()));
                }
                callBack.onSort(sorts);
            }

            @Override
            public void onData(List list, String id) {
            }

            @Override
            public void onSuccess(List list) {
            }

            @Override
            public void onFailed() {
                callBack.onFailed("failed");
            }
        }, typeUrl, url, type).getApiSort();
    }
}
