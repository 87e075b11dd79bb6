/*
 * Times each call, reads the whole response body into a string, and returns a copy of the response
 * rebuilt around that string with the original content type. For POST requests with a form body,
 * it also joins the encoded name=value pairs into a local builder, separated by commas.
 */
package com.nn.nnvideo.util.http;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {

    public static String TAG = "LogInterceptor";
    private String name;

    public LogInterceptor(String name) {
        this.name = "";
        this.name = name;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        long startTime = System.currentTimeMillis();

        Request request = chain.request();

        Response response = chain.proceed(chain.request());

        long useTime = System.currentTimeMillis() - startTime;

        MediaType mediaType = response.body().contentType();
        // string() consumes the body, which can be read only once, so the returned response gets a
        // new body built from content; without that, the caller would find the stream closed.
        String content = response.body().string();

        if ("POST".equals(chain.request().method())) {

            StringBuilder sb = new StringBuilder();
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                }
                if (sb.length() > 0) {
                    // Drops the trailing comma, so a=1,b=2, becomes a=1,b=2; this is skipped for
                    // an empty form.
                    sb.delete(sb.length() - 1, sb.length());
                }
            }
        }

        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();

    }

}
