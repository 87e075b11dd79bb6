/*
 * Sends the app's GET, form POST and multipart upload requests and turns each reply into one
 * callback. Each public method builds its fields through getParams, which adds the common fields
 * and the sign, then hands a request builder to send. send adds the token header and enqueues the
 * request on the one shared OkHttpClient. OkHttp's callback thread passes the outcome to deliver,
 * which moves it to the main thread, where dispatch sorts the reply. The client, the Gson instance
 * and the main-thread Handler are static and shared by every request.
 */
package com.nn.nnvideo.util.http;

import android.os.Handler;
import android.os.Looper;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.LangHttpInterface;
import com.example.test.andlang.http.HttpConfig;
import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.MMKVUtil;
import com.example.test.andlang.util.NetSpeedUtil;
import com.example.test.andlang.util.ToastUtil;
import com.example.test.andlang.util.VersionUtil;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.nn.nnvideo.MyApp;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.Constants;
import com.nn.nnvideo.util.JsonParseUtil;
import com.nn.nnvideo.util.SystemUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the app's server. Each request carries the common fields and a sign; the reply
 * {"code":200,"message":"…","data":…} is handed to the callback on the main thread: success with
 * the parsed data, empty when there is none (or code 202/203: the login asks for an invite code),
 * error when code is anything else (its message is shown),
 * fail when the server can't be reached or the reply can't be read. The caller's wait dialog is
 * dismissed on every outcome.
 */
public class BBCHttpUtil {
    private static final String TAG = "BBCHttpUtil";
    private static final String DATA = "data";
    private static final String MESSAGE = "message";
    /**
     * OkHttp runs its callbacks on its own threads, so every outcome is posted through this
     * handler and the callbacks and dialog work happen on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Reads "" as 0 for numbers; skips java.util.Observable's own fields, so replies parse into
     * models too.
     */
    public static Gson gson = JsonParseUtil.gson3.newBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaringClass() == java.util.Observable.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    /**
     * Built on first use and then shared, so all requests use one connection pool and one
     * dispatcher.
     */
    private static OkHttpClient client;

    /**
     * synchronized so that two first requests on different threads can't build two clients.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            // With retry on connection failure off, a lost connection goes straight to onFailure
            // instead of being sent again, so a POST is not repeated.
            client = new OkHttpClient.Builder()
                    .addInterceptor(new LogInterceptor(TAG))
                    .addInterceptor(new ProgressInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
            // Up to 8 requests to one host run at once; further ones wait in the dispatcher's
            // queue.
            client.dispatcher().setMaxRequestsPerHost(8);
        }
        return client;
    }

    public static <T> void getHttp(BaseLangActivity activity, String path, Map<String, Object> map,
                                   Type type, LangHttpInterface<T> callback) {
        String url = ApiUtil.HOST + path;
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        // The sign is computed over the address without a query, then every field, the sign
        // included, goes into the query string.
        for (Map.Entry<String, String> entry : getParams(url, map).entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        send(activity, new Request.Builder().url(builder.build()).get(), type, callback);
    }

    public static <T> void postHttp(BaseLangActivity activity, String path, Map<String, Object> map,
                                    Type type, LangHttpInterface<T> callback) {
        String url = ApiUtil.HOST + path;
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : getParams(url, map).entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        send(activity, new Request.Builder().url(url).post(form.build()), type, callback);
    }

    /**
     * A multipart POST: the caller's values and the common fields, and the file as part "file".
     */
    public static <T> void upFileHttp(BaseLangActivity activity, String path, Map<String, Object> map, File file,
                                      Type type, LangHttpInterface<T> callback) {
        String url = ApiUtil.HOST + path;
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : getParams(url, map).entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // Added after getParams, so the file is not part of the sign; the part carries the file's
        // own name.
        body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        send(activity, new Request.Builder().url(url).post(body.build()), type, callback);
    }

    /**
     * The caller's values (nulls left out) with the common fields and the sign over all of them.
     */
    private static Map<String, String> getParams(String url, Map<String, Object> map) {
        // Sorted by key, so the order in which fields are added doesn't change the text the sign
        // is made from.
        Map<String, String> params = new TreeMap<>();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Caller values go in first, so a caller key that matches a common field, such as
                // version, is replaced by the common value.
                put(params, entry.getKey(), entry.getValue());
            }
        }
        String version = String.valueOf(VersionUtil.getVersionCode(MyApp.getContext()));
        put(params, "version", version);
        put(params, "versionAndr", version);
        put(params, "clientType", "4");
        put(params, "mobileModel", SystemUtil.getSystemModel());
        put(params, "systemVersion", SystemUtil.getSystemVersion());
        put(params, "imei", BBCUtil.getIMEI(MyApp.getContext()));
        put(params, "appType", "3");
        if (BBCUtil.isLogin()) {
            put(params, "userId", MMKVUtil.getString(Constants.USER_ID));
        }
        // Put last so the sign covers every other field but not itself: MD5 over the text
        // getMapStringAscii builds from the address and the fields, followed by SignKey. A field
        // added after this line would go out unsigned.
        params.put("sign", BBCUtil.getMD5(BBCUtil.getMapStringAscii(url, params) + ApiUtil.SignKey));
        return params;
    }

    private static void put(Map<String, String> params, String key, Object value) {
        // Null values are left out instead of being sent as "null"; others go through
        // String.valueOf, so an Integer 5 becomes "5".
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
    }

    private static <T> void send(final BaseLangActivity activity, Request.Builder request, final Type type,
                                 final LangHttpInterface<T> callback) {
        // The token is read as each request is sent, so a token saved at login applies to the next
        // request.
        request.addHeader("DOUTOKEN", MMKVUtil.getString(ApiUtil.MyToken));
        if (HttpConfig.NetSpeedListener) {
            // Sampling started here is stopped in deliver, whichever outcome comes.
            NetSpeedUtil.startSampling();
        }
        getClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, call.request().url() + " " + e);
                deliver(activity, callback::fail);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    // The whole body is read here, off the main thread. A failed read is handled
                    // as a network failure, and finally closes the response on both paths.
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                deliver(activity, () -> dispatch(body, type, callback));
            }
        });
    }

    private static void deliver(final BaseLangActivity activity, final Runnable outcome) {
        // The wait dialog is dismissed before the outcome runs, so a dialog the callback opens for
        // a next request is not closed by this one. A null activity only skips the dialog.
        MAIN.post(() -> {
            if (HttpConfig.NetSpeedListener) {
                NetSpeedUtil.stopSampling();
            }
            if (activity != null) {
                activity.dismissWaitDialog();
            }
            outcome.run();
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void dispatch(String body, Type type, LangHttpInterface<T> callback) {
        T data;
        try {
            // Checked first, so the invite-code reply counts as empty before its code is judged.
            if (JsonParseUtil.isSuccessResponseLogin(body)) {
                callback.empty();
                return;
            }
            if (!JsonParseUtil.isSuccessResponse(body)) {
                // With {"code":500,"message":"busy"} the toast shows "busy" and error() follows;
                // an empty message shows no toast.
                String message = JsonParseUtil.getStringValue(body, MESSAGE);
                if (!BBCUtil.isEmpty(message)) {
                    ToastUtil.show(MyApp.getContext(), message);
                }
                callback.error();
                return;
            }
            String raw = JsonParseUtil.getStringValue(body, DATA);
            // Missing, empty, [] and {} data all go to empty(), so success is not called for an
            // empty list or object.
            if (BBCUtil.isEmpty(raw) || "[]".equals(raw) || "{}".equals(raw)) {
                callback.empty();
                return;
            }
            // With String.class the data text is passed on unparsed; any other type goes through
            // gson.
            data = type == String.class ? (T) raw : gson.fromJson(raw, type);
        } catch (Exception e) {
            LogUtil.e(TAG, "reply " + body + ": " + e);
            callback.fail();
            return;
        }
        // Called outside the try, so an exception thrown by the callback itself is not turned into
        // fail().
        callback.success(data);
    }
}
