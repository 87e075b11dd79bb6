/*
 * Loads one page of the animation list on a ThreadPoolUtils background thread and reports it
 * through onEnd. initNewAnim must be called before getAnim, because getAnim reads dataUrl and
 * callBack. An HTTP failure, a code other than 200, or any parse error leaves list null, so
 * onFailed receives the exception message. onData always passes 0 as currentIndex.
 */
package com.pelvovik.mvp.model;

import android.content.Context;

import com.alvaza.AlvaZaHelper;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.models.customfilter.IEffect;
import com.dalrivio.publik.utils.http.ApiUtil;
import com.pelvovik.model.AnimInfo;
import com.pelvovik.utils.PathUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the live SDK's animation catalogue. getAnim asks the resource server's item address
 * (one without a host is on the SDK's server, ApiUtil.HOST) for the items of type "animation" and
 * the page, {"code":200,"data":[{"id","name","icon","file"}]}; each item is unpacked under the
 * SDK's folder. registered gives a downloaded animation its engine id.
 */
public class AnimationModel {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private String dataUrl;
    private CallBackData callBack;

    public AnimationModel(Context context) {
    }

    public void initNewAnim(String typeUrl, String dataUrl, CallBackData callBack) {
        this.dataUrl = dataUrl;
        this.callBack = callBack;
    }

    public void getAnim(final int page) {
        ThreadPoolUtils.executeEx(new ThreadPoolUtils.ThreadPoolRunnable() {
            ArrayList<AnimInfo> list;
            String error;

            @Override
            public void onBackground() {
                try {
                    String full = dataUrl.startsWith("/") ? ApiUtil.HOST + dataUrl : dataUrl;
                    FormBody form = new FormBody.Builder().add("type", "animation").add("page", String.valueOf(page)).build();
                    try (Response response = CLIENT.newCall(new Request.Builder().url(full).post(form).build()).execute()) {
                        JSONObject reply = new JSONObject(response.body().string());
                        if (!response.isSuccessful() || reply.optInt("code") != 200) {
                            throw new IllegalStateException(reply.optString("message", "HTTP " + response.code()));
                        }
                        JSONArray data = reply.getJSONArray("data");
                        list = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject o = data.getJSONObject(i);
                            AnimInfo info = new AnimInfo(o.getString("name"), o.getString("file"), o.optString("icon"));
                            info.setResourceId(o.optString("id"));
                            File dir = new File(PathUtils.getSpecialPath(), "anim_" + info.getResourceId());
                            info.setLocalFilePath(dir.getAbsolutePath());
                            info.setDownloaded(new File(dir, "config.json").exists());
                            list.add(info);
                        }
                    }
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
            }

            @Override
            public void onEnd() {
                if (list == null) {
                    callBack.onFailed(error);
                } else {
                    callBack.onData(list, 0);
                }
            }
        });
    }

    /** Registers a downloaded animation with the engine; false when its package is not there. */
    public boolean registered(AnimInfo info) {
        if (info.getLocalFilePath() == null || !new File(info.getLocalFilePath(), "config.json").exists()) {
            return false;
        }
        IEffect effect = AlvaZaHelper.registerEffect(info.getLocalFilePath());
        if (effect == null) {
            return false;
        }
        info.setAnimId(effect.getId());
        return true;
    }

    public interface CallBackData {
        void onData(ArrayList<AnimInfo> list, int currentIndex);

        void onFailed(String errorMsg);
    }
}
