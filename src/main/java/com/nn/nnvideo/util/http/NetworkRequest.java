/*
 * Sends signed form POSTs through OkHttp and reports the result to an HttpCallback. POST builds a
 * client with the logging and progress interceptors and puts the stored token in the DOUTOKEN
 * header. It takes its body from getFormBody, which adds version and device fields and an MD5
 * sign. The call is enqueued, so POST returns at once and the callback runs later on an OkHttp
 * worker thread.
 */
package com.nn.nnvideo.util.http;

import android.util.Log;

import com.example.test.andlang.http.HttpCallback;
import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.MMKVUtil;
import com.example.test.andlang.util.VersionUtil;
import com.nn.nnvideo.MyApp;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.SystemUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class NetworkRequest {

    public static int FAILED = 1;
    private static int SUCCESS = 0;
    private static NetworkRequest instance;
    private int initialTimeoutMs = 30;

    private NetworkRequest() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterward.
     */
    public static NetworkRequest getInstance() {
        if (instance == null) {
            instance = new NetworkRequest();
        }
        return instance;
    }

    public void POST(final String url, final HashMap<String, String> map, final HttpCallback callback) {
        // A new client, with its own dispatcher, is built on each POST, so the per-host limit set
        // below governs only this one request's client, not all traffic.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LogInterceptor("url"))
                .addInterceptor(new ProgressInterceptor())
                .connectTimeout(initialTimeoutMs, TimeUnit.SECONDS)
                .readTimeout(initialTimeoutMs, TimeUnit.SECONDS)
                .writeTimeout(initialTimeoutMs, TimeUnit.SECONDS)
                //连接失败不重试
                .retryOnConnectionFailure(false)
                .build();
        //每个主机的最大并发请求数
        client.dispatcher().setMaxRequestsPerHost(8);
        // The token is read from storage at send time, so a token saved after login is used by the
        // next request.
        Request request = new Request.Builder()
                .addHeader("DOUTOKEN", MMKVUtil.getString(ApiUtil.MyToken))
                .url(url)
                .post(getFormBody(url, map))
                .build();
        //请求入参
        Log.d("0.0", "post请求的接口：" + url);
        Log.d("0.0", "post请求的报文：" + map);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("0.0", e.toString());
                callback.onError(call.request(), e, FAILED, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String result = response.body().string();
                    Log.d("0.0", "url:" + url + "\n ----返回的报文：" + result);
                    JSONObject jsonStr = new JSONObject(result);
                    // Only replies with a result field reach the callback. A value of "1" passes
                    // the raw text to onResponse; any other value, e.g. "0", becomes
                    // IOException("result 0") sent to onError. A reply lacking result calls
                    // neither method.
                    if (jsonStr.has("result")) {
                        String sR = jsonStr.optString("result");
                        switch (sR) {
                            case "1":
                                callback.onResponse(result, false, false, "");
                                break;
                            default:
                                callback.onError(call.request(), new IOException("result " + sR), FAILED, false);
                        }
                    }
                } catch (Exception e) {
                    // Non-JSON text or a missing body throws inside the try and is reported
                    // through onError with FAILED.
                    LogUtil.e("0.0", "POST:" + e);
                    callback.onError(call.request(), e, FAILED, false);
                }

            }

        });
    }

    private FormBody getFormBody(String url, HashMap<String, String> map) {
        String result = "";

        // A null map is replaced so the shared fields can be added; a non-null map is changed in
        // place, so the caller's map gains these fields and sign.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("version", String.valueOf(VersionUtil.getVersionCode(MyApp.getInstance())));
        map.put("clientType", "4");
        map.put("versionAndr", String.valueOf(VersionUtil.getVersionCode(MyApp.getInstance())));

        map.put("mobileModel", SystemUtil.getSystemModel());
        map.put("systemVersion", SystemUtil.getSystemVersion());
        map.put("imei", BBCUtil.getIMEI(MyApp.getInstance()));
        map.put("appType", "3");

        if (BBCUtil.isLogin()) {
            map.put("userId", MMKVUtil.getString("USER_ID"));
        }
        // The sign covers the url and every field added so far; sign itself is added after
        // hashing, so it is not part of its own input.
        String data = BBCUtil.getMapStringAscii(url, map);
        String sign = BBCUtil.getMD5(data + ApiUtil.SignKey);
        map.put("sign", sign);

        FormBody.Builder builder = new FormBody.Builder();
        // Body fields follow HashMap iteration order, not the order used for signing.
        for (String str : map.keySet()) {
            result = map.get(str);
            builder.add(str, result);
        }
        return builder.build();


    }
}
