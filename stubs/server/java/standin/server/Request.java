// Stand-in for the app's backend server, which can't be had: one API request as a handler sees it.
package standin.server;

import com.sun.net.httpserver.Headers;

import java.util.Collections;
import java.util.Map;

public class Request {
    public final String method;
    public final String path;
    /** Query string parameters, plus the form body's for a POST; each decoded once as UTF-8. */
    public final Map<String, String> params;
    /** The files of a multipart POST, by field name. */
    public final Map<String, Multipart.Part> uploads;
    private final Headers headers;

    Request(String method, String path, Map<String, String> params, Map<String, Multipart.Part> uploads, Headers headers) {
        this.method = method;
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.uploads = Collections.unmodifiableMap(uploads);
        this.headers = headers;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    public String param(String name) {
        return params.get(name);
    }

    public String require(String name) throws ApiError {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new ApiError(400, "缺少参数: " + name);
        return v;
    }

    public int intParam(String name, int def) throws ApiError {
        String v = params.get(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数不是整数: " + name);
        }
    }
}
