package com.dalrivio.camera.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the camera SDK's catalogue of AE resources (particles): categories as SortModel
 * gives them, and a category's particles from the data address. Answers come on the main thread.
 */
public class AESortModel extends SortModel {

    public AESortModel(SortAndDataCallBack callBack, String typeUrl, String url, String type) {
        super(new SortAndDataCallBack() {
            @Override
            public void onSort(ArrayList<ISortApi> sorts) {
                callBack.onSort(sorts);
            }

            @Override
            public void onData(List list, String id) {
                ArrayList<ParticleInfo> particles = new ArrayList<>();
                for (Object o : list) {
                    particles.add(new ParticleInfo(((WebFilterInfo) o).getName(), ((WebFilterInfo) o).getUrl()));
                }
                callBack.onData(particles, id);
            }

            @Override
            public void onSuccess(List list) {
                callBack.onSuccess(list);
            }

            @Override
            public void onFailed() {
                callBack.onFailed();
            }
        }, typeUrl, url, type);
    }

    public void getParticleData(String id) {
        getFilterData(id, null);
    }
}
