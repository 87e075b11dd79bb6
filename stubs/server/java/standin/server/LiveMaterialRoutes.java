// Stand-in for the app's server, which can't be had: the live room's material (pendant, expansion
// and background categories by type, a category's material), the public IP and the membership
// check, from live_material.json. Membership is a purchase check and stays in force: every user
// is answered unpaid (the offer to show); only test code may set a server to paid.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LiveMaterialRoutes {
    private static final Map<BackendServer, LiveMaterialRoutes> BY_SERVER = new ConcurrentHashMap<>();

    private final BackendServer server;
    private final JsonObject d = load();
    private volatile boolean paid;

    private LiveMaterialRoutes(BackendServer server) {
        this.server = server;
    }

    /** The routes of a running server (for tests). */
    public static LiveMaterialRoutes of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /** Test code only: answer this server's users as members. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    static void register(BackendServer s) {
        LiveMaterialRoutes m = new LiveMaterialRoutes(s);
        BY_SERVER.put(s, m);
        s.route("/yxrweb/douyin/livebroad/queryCateByGrade", m::categories);
        s.route("/yxrweb/douyin/livebroad/getMateriListByCate", m::materials);
        s.route("/yxrweb/douYin/getIpAdder", r -> m.d.get("outIp"));
        s.route("/yxrweb/user/ifPopupWindow", r -> m.paid ? JsonNull.INSTANCE : m.hosted(m.d.getAsJsonObject("vip")));
    }

    private Object categories(Request r) throws ApiError {
        r.require("grade");
        r.require("parentId");
        String type = r.require("type");
        JsonArray out = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("type").getAsString().equals(type)) {
                JsonObject o = hosted(c);
                o.addProperty("total", inCategory(c.get("id").getAsString()).size());
                out.add(o);
            }
        }
        if (out.isEmpty()) throw new ApiError(404, "没有该类型的素材分类");
        return out;
    }

    private Object materials(Request r) throws ApiError {
        String cateId = r.require("cateId");
        boolean known = false;
        for (JsonElement e : d.getAsJsonArray("categories")) {
            known |= e.getAsJsonObject().get("id").getAsString().equals(cateId);
        }
        if (!known) throw new ApiError(404, "分类不存在");
        return inCategory(cateId);
    }

    private JsonArray inCategory(String cateId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("materials")) {
            if (e.getAsJsonObject().get("cateId").getAsString().equals(cateId)) out.add(hosted(e.getAsJsonObject()));
        }
        return out;
    }

    /** A copy whose /static/ paths are this server's addresses. */
    private JsonObject hosted(JsonObject o) {
        JsonObject c = o.deepCopy();
        for (String k : c.keySet()) {
            JsonElement v = c.get(k);
            if (v.isJsonPrimitive() && v.getAsString().startsWith("/static/")) c.addProperty(k, server.getHost() + v.getAsString());
        }
        return c;
    }

    private static JsonObject load() {
        try (InputStream in = LiveMaterialRoutes.class.getResourceAsStream("live_material.json")) {
            if (in == null) throw new IllegalStateException("standin/server/live_material.json not on the classpath");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
