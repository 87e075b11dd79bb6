package com.dalrivio.publik.mvp.model;

import android.content.Context;

import com.dalrivio.publik.model.MVWebInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the video SDK's MV catalogue: every MV theme, {"name", "url" (package)}.
 */
public class MVFragmentModel {
    private final ICallBack<MVWebInfo> callBack;

    public MVFragmentModel(Context context, ICallBack<MVWebInfo> callBack) {
        this.callBack = callBack;
    }

    /** @param newApi whether url is the newer catalogue; both answer in the same form */
    public void getWebMV(String url, boolean newApi) {
        new ResourceHttp<List<MVWebInfo>>(url, Collections.singletonMap("type", "mv")) {
            @Override
            List<MVWebInfo> parse(JSONArray data) throws Exception {
                List<MVWebInfo> list = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject o = data.getJSONObject(i);
                    list.add(new MVWebInfo(o.getString("name"), o.getString("url")));
                }
                return list;
            }

            @Override
            void done(List<MVWebInfo> result) {
                callBack.onSuccess(result);
            }

            @Override
            void failed() {
                callBack.onFailed();
            }
        }.start();
    }
}
