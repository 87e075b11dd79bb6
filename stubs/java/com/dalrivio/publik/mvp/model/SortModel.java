package com.dalrivio.publik.mvp.model;

import com.dalrivio.publik.model.EffectFilterInfo;
import com.dalrivio.publik.model.ISortApi;
import com.dalrivio.publik.model.StyleInfo;
import com.dalrivio.publik.model.WebFilterInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the video SDK's catalogue of one resource kind (filter2, specialeffects,
 * stickers...): its categories from the type address, then one category's items from the data
 * address. Answers come on the main thread.
 */
public class SortModel {
    private final SortAndDataCallBack callBack;
    private final String typeUrl;
    private final String url;
    private final String kind;

    public SortModel(SortAndDataCallBack callBack, String typeUrl, String url, String kind) {
        this.callBack = callBack;
        this.typeUrl = typeUrl;
        this.url = url;
        this.kind = kind;
    }

    /** The kind's categories: {"id", "name"}. */
    public void getApiSort() {
        new ResourceHttp<ArrayList<ISortApi>>(typeUrl, params(null)) {
            @Override
            ArrayList<ISortApi> parse(JSONArray data) throws Exception {
                return sorts(data);
            }

            @Override
            void done(ArrayList<ISortApi> result) {
                callBack.onSort(result);
            }

            @Override
            void failed() {
                callBack.onFailed();
            }
        }.start();
    }

    /** Lookup filters: {"name", "url"}. */
    public void getFilterData(String id, String name) {
        items(id, o -> new WebFilterInfo(o.getString("name"), o.getString("url")));
    }

    /** Effects: {"name", "url" (cover), "file" (package), "duration" (s)}. */
    public void getEffectsData(String id, String name) {
        items(id, o -> new EffectFilterInfo(o.getString("name"), o.optString("url"), o.getString("file"),
                (float) o.optDouble("duration", 0)));
    }

    /** Sticker styles: {"id", "category", "icon", "caption" (package)}. */
    public void getStickerData(String id) {
        items(id, o -> {
            StyleInfo s = new StyleInfo();
            s.pid = o.getInt("id");
            s.category = o.optString("category");
            s.icon = o.optString("icon");
            s.caption = o.getString("caption");
            return s;
        });
    }

    private interface Item {
        Object of(JSONObject o) throws Exception;
    }

    private void items(final String category, final Item item) {
        new ResourceHttp<List<Object>>(url, params(category)) {
            @Override
            List<Object> parse(JSONArray data) throws Exception {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    list.add(item.of(data.getJSONObject(i)));
                }
                return list;
            }

            @Override
            void done(List<Object> result) {
                callBack.onData(result, category);
            }

            @Override
            void failed() {
                callBack.onFailed();
            }
        }.start();
    }

    private Map<String, String> params(String category) {
        Map<String, String> p = new HashMap<>();
        p.put("type", kind);
        if (category != null) {
            p.put("category", category);
        }
        return p;
    }

    static ArrayList<ISortApi> sorts(JSONArray data) throws Exception {
        ArrayList<ISortApi> list = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.getJSONObject(i);
            list.add(new ISortApi(o.getString("id"), o.getString("name")));
        }
        return list;
    }

    public interface SortAndDataCallBack {
        void onSort(ArrayList<ISortApi> sorts);

        /** One category's items; id is the category. */
        void onData(List data, String id);

        void onFailed();

        void onSuccess(List data);
    }
}
