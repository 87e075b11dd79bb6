package com.dalrivio.publik.mvp.model;

import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.dalrivio.publik.utils.http.ApiUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Part of the video SDK stand-in: how its models ask the resource server. A form POST to the
 * catalogue address (one without a host is on the SDK's server, ApiUtil.HOST); the reply is
 * {"code":200,"data":[...]}, another code is a refusal. Runs on the SDK's worker; the answer comes
 * on the main thread.
 */
abstract class ResourceHttp<T> extends ThreadPoolUtils.ThreadPoolRunnable {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final Map<String, String> params;
    private T result;

    ResourceHttp(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    /** Turns the reply's data into the answer; runs on the worker. */
    abstract T parse(JSONArray data) throws Exception;

    abstract void done(T result);

    abstract void failed();

    void start() {
        ThreadPoolUtils.executeEx(this);
    }

    @Override
    public void onBackground() {
        try {
            if (url == null || url.isEmpty()) {
                throw new IOException("no catalogue address");
            }
            String full = url.startsWith("/") ? ApiUtil.HOST + url : url;
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                form.add(p.getKey(), p.getValue());
            }
            try (Response response = CLIENT.newCall(new Request.Builder().url(full).post(form.build()).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                JSONObject reply = new JSONObject(response.body().string());
                if (reply.optInt("code") != 200) {
                    throw new IOException(reply.optString("message"));
                }
                result = parse(reply.optJSONArray("data") == null ? new JSONArray() : reply.getJSONArray("data"));
            }
        } catch (Exception e) {
            result = null;
        }
    }

    @Override
    public void onEnd() {
        if (result == null) {
            failed();
        } else {
            done(result);
        }
    }
}
