package com.dalrivio.publik.mvp.model;

import com.dalrivio.publik.model.IMusicApi;
import com.dalrivio.publik.model.ISortApi;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the video SDK's online sound categories.
 */
public class MoreMusicModel {
    private final IMusicCallBack callBack;

    public MoreMusicModel(IMusicCallBack callBack) {
        this.callBack = callBack;
    }

    /** The kind's categories: onSound gets their ids and the categories themselves. */
    public void getSoundType(String url, String kind) {
        new ResourceHttp<ArrayList<ISortApi>>(url, Collections.singletonMap("type", kind)) {
            @Override
            ArrayList<ISortApi> parse(JSONArray data) throws Exception {
                return SortModel.sorts(data);
            }

            @Override
            void done(ArrayList<ISortApi> sorts) {
                ArrayList<String> ids = new ArrayList<>();
                ArrayList<IMusicApi> items = new ArrayList<>();
                for (ISortApi s : sorts) {
                    ids.add(s.getId());
                    items.add(new IMusicApi(s));
                }
                callBack.onSound(ids, items);
            }

            @Override
            void failed() {
                callBack.onFailed();
            }
        }.start();
    }

    public interface IMusicCallBack {
        void onSound(ArrayList<String> soundTypes, ArrayList<IMusicApi> musicItems);

        void onFailed();

        void onRdCloudMusic(ArrayList<IMusicApi> musicItems);

        void onSuccess(List list);
    }
}
