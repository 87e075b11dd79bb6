package com.dalrivio.publik.mvp.model;

import android.content.Context;

import com.alvaza.base.http.MD5;
import com.dalrivio.publik.model.WebMusicInfo;
import com.dalrivio.publik.utils.PathUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the video SDK's online sound list: one page of a category's sounds,
 * {"name", "url", "duration" (ms)}; each sound's file is to go to the SDK's music folder.
 */
public class CloudFragmentModel {
    private final CallBack<WebMusicInfo> callBack;

    public CloudFragmentModel(Context context, CallBack<WebMusicInfo> callBack) {
        this.callBack = callBack;
    }

    public void getWebData(String url, String kind, String category, final int page) {
        Map<String, String> p = new HashMap<>();
        p.put("type", kind);
        p.put("category", category);
        p.put("page", String.valueOf(page));
        new ResourceHttp<List<WebMusicInfo>>(url, p) {
            @Override
            List<WebMusicInfo> parse(JSONArray data) throws Exception {
                List<WebMusicInfo> list = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject o = data.getJSONObject(i);
                    WebMusicInfo info = new WebMusicInfo();
                    info.setMusicName(o.getString("name"));
                    info.setMusicUrl(o.getString("url"));
                    info.setDuration(o.optLong("duration"));
                    info.setLocalPath(new File(PathUtils.getMusicPath(), MD5.getMD5(info.getMusicUrl()) + ".mp3")
                            .getAbsolutePath());
                    info.checkExists();
                    list.add(info);
                }
                return list;
            }

            @Override
            void done(List<WebMusicInfo> result) {
                callBack.onSuccess(result, result.size(), page);
            }

            @Override
            void failed() {
                callBack.onFailed();
            }
        }.start();
    }

    public interface CallBack<T> {
        /** One page: its sounds, how many, and the page. */
        void onSuccess(List<T> list, int count, int page);

        void onFailed();

        void onSuccess(List list);
    }
}
