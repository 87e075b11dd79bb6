package com.nn.nnvideo.util.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The place where upload progress would be reported to a ProgressListener; nothing listens yet,
 * so it passes the request on.
 */
public class ProgressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
