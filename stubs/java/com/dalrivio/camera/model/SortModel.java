package com.dalrivio.camera.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the camera SDK's catalogue of one resource kind: its categories from the type
 * address and a category's filters from the data address, asked of the SDK's resource server
 * through the video SDK's catalogue model. Answers come on the main thread.
 */
public class SortModel {
    private final com.dalrivio.publik.mvp.model.SortModel catalogue;

    public interface SortAndDataCallBack {
        void onSort(ArrayList<ISortApi> sorts);

        /** One category's items; id is the category. */
        void onData(List list, String id);

        void onSuccess(List list);

        void onFailed();
    }

    public SortModel(SortAndDataCallBack callBack, String typeUrl, String url, String type) {
        catalogue = new com.dalrivio.publik.mvp.model.SortModel(new com.dalrivio.publik.mvp.model.SortModel.SortAndDataCallBack() {
            @Override
            public void onSort(ArrayList<com.dalrivio.publik.model.ISortApi> list) {
                ArrayList<ISortApi> sorts = new ArrayList<>();
                for (com.dalrivio.publik.model.ISortApi s : list) {
                    sorts.add(new ISortApi(s.getId(), s.getName()));
                }
                callBack.onSort(sorts);
            }

            @Override
            public void onData(List data, String id) {
                ArrayList<WebFilterInfo> list = new ArrayList<>();
                for (Object o : data) {
                    com.dalrivio.publik.model.WebFilterInfo f = (com.dalrivio.publik.model.WebFilterInfo) o;
                    list.add(new WebFilterInfo(id, f.getName(), f.getUrl(), list.isEmpty()));
                }
                callBack.onData(list, id);
            }

            @Override
            public void onFailed() {
                callBack.onFailed();
            }

            @Override
            public void onSuccess(List data) {
                callBack.onSuccess(data);
            }
        }, typeUrl, url, type);
    }

    public void getApiSort() {
        catalogue.getApiSort();
    }

    public void getFilterData(String id, String name) {
        catalogue.getFilterData(id, name);
    }
}
