/*
 * postHttp sorts the parameters, signs them and enqueues the POST on one shared OkHttp client. The
 * reply is parsed on OkHttp's worker thread, and the outcome reaches the callback through a
 * handler on the main looper. Even a URL that cannot be built is reported through that handler, so
 * the callback never runs within the postHttp call itself.
 */
package com.dalrivio.publik.utils.http;

import android.os.Handler;
import android.os.Looper;

import com.alvaza.base.http.MD5;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The video SDK's own requests, to its server ApiUtil.HOST: a form POST whose reply is
 * {"code":200,"message":…,"data":…}. Each request carries a sign: the MD5 of its values in key order. The callback hears on the main thread: success with the
 * parsed data, or fail with the message (another code, no server, an unreadable reply).
 */
public class BBCHttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    public interface HttpCallBack<T> {
        void success(T data);

        void fail(String msg);
    }

    public static boolean isEmpty(String text) {
        // The literal text "null" counts as empty too, but trimming applies only to the blank
        // check, so " null" is not empty.
        return text == null || text.trim().isEmpty() || "null".equals(text);
    }

    public static <T> void postHttp(String path, Map<String, String> params, final Type type, final HttpCallBack<T> callBack) {
        FormBody.Builder form = new FormBody.Builder();
        StringBuilder signed = new StringBuilder();
        // TreeMap gives the key order the sign needs; params and its keys must not be null.
        // Entries with a null value are left out of both form and sign. Example: {b=2, a=1} signs
        // "a=1&b=2&", trailing ampersand included.
        for (Map.Entry<String, String> p : new TreeMap<>(params).entrySet()) {
            if (p.getValue() != null) {
                form.add(p.getKey(), p.getValue());
                signed.append(p.getKey()).append('=').append(p.getValue()).append('&');
            }
        }
        form.add("sign", MD5.getMD5(signed.toString()));
        Request request;
        try {
            // A malformed address, such as one built from an unset HOST, throws here rather than
            // inside the call.
            request = new Request.Builder().url(ApiUtil.HOST + path).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> callBack.fail(String.valueOf(e.getMessage())));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callBack.fail(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                T data = null;
                String msg;
                try {
                    JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    msg = reply.has("message") && !reply.get("message").isJsonNull() ? reply.get("message").getAsString() : "";
                    JsonElement d = reply.get("data");
                    // Data is kept only for code 200 with a non-null data field; a missing code
                    // throws and ends in the catch, which reports the exception text.
                    if (reply.get("code").getAsInt() == 200 && d != null && !d.isJsonNull()) {
                        data = GSON.fromJson(d, type);
                    }
                } catch (IOException | RuntimeException e) {
                    msg = String.valueOf(e);
                } finally {
                    // Closing releases the connection on every path, including parse failures.
                    response.close();
                }
                final T result = data;
                final String message = msg;
                MAIN.post(() -> {
                    // A 200 reply without data, or data that Gson turns into null, reaches fail
                    // with the server's message, which may be empty.
                    if (result != null) {
                        callBack.success(result);
                    } else {
                        callBack.fail(message);
                    }
                });
            }
        });
    }
}
