// Stand-in for the app's backend server, which can't be had: the Mine and works tabs' endpoints
// (invite posters, feedback, works per platform and their deletion, the approval of template
// exports, the share details of the web pages) and their data from mine.json: the Mine banner
// (theme 26), the works tab's platforms (parameter codes of type 21) and the invite page.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MineRoutes {
    private static final int MAX_IMAGES = 3;

    private final BackendServer server;
    private final AccountRoutes account;
    private final Data data;
    /** The invite posters (mine.json). */
    public final JsonArray posters;
    private final JsonArray platforms;
    /** Each user's works: user id, then platform, then the works in order. */
    private final Map<String, Map<String, List<String>>> works = new HashMap<>();
    /** Template exports approved for each user. */
    private final Map<String, Integer> exports = new HashMap<>();
    /** The feedback received, oldest first: userId, content and the images' addresses. */
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();

    private MineRoutes(BackendServer server, AccountRoutes account, Data data, JsonObject root) {
        this.server = server;
        this.account = account;
        this.data = data;
        posters = root.getAsJsonArray("posters");
        platforms = root.getAsJsonArray("platforms");
        for (Map.Entry<String, JsonElement> u : root.getAsJsonObject("works").entrySet()) {
            Map<String, List<String>> byPlatform = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> p : u.getValue().getAsJsonObject().entrySet()) {
                List<String> ids = new ArrayList<>();
                for (JsonElement id : p.getValue().getAsJsonArray()) ids.add(id.getAsString());
                byPlatform.put(p.getKey(), ids);
            }
            works.put(u.getKey(), byPlatform);
        }
    }

    static MineRoutes register(BackendServer s, Data d, CommissionData commission, AccountRoutes account) {
        JsonObject root = Data.resource("mine.json");
        d.themes.put("26", root.getAsJsonArray("banner"));
        commission.parCodes.put("21", root.getAsJsonArray("platforms"));
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("pages").entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            d.pages.put(e.getKey(), new Data.Page(p.get("title").getAsString(), p.get("body").getAsString()));
        }
        MineRoutes m = new MineRoutes(s, account, d, root);
        s.route("/yxrweb/douYin/getAdvListApp", m::posters);
        s.route("/yxrweb/base/insertFeedback", m::feedback);
        s.route("/yxrweb/pushVideo/myWorks", m::worksPage);
        s.route("/yxrweb/pushVideo/deleteMyWorks", m::deleteWork);
        s.route("/yxrweb/douDianGoods/verifyUserVideos", m::verifyExport);
        s.route("/yxrweb/core/share/detail", m::shareDetail);
        return m;
    }

    /** The user's works on the platform, in order (a copy). */
    public synchronized List<String> works(String userId, String platform) {
        return new ArrayList<>(works.getOrDefault(userId, Map.of()).getOrDefault(platform, List.of()));
    }

    // ---- endpoints ----

    /** The posters, and the invite page their QR code leads to: it carries the user's invite code. */
    private Object posters(Request r) throws ApiError {
        JsonObject user = account.current(r);
        JsonObject o = new JsonObject();
        o.add("posterList", posters.deepCopy());
        o.addProperty("inviteUrl", "/invite?randomCode=" + user.get("randomCode").getAsString());
        return o;
    }

    /** Keeps a user's feedback; its images must be files this server keeps (uploaded first). */
    private Object feedback(Request r) throws ApiError {
        JsonObject user = account.current(r);
        String content = r.require("content").trim();
        if (content.length() < 10) throw new ApiError(400, "反馈内容不少于10个字");
        JsonArray images = new JsonArray();
        String list = r.param("images") == null ? "" : r.param("images");
        for (String url : list.split(",")) {
            if (url.isEmpty()) continue;
            String prefix = server.getHost() + "/";
            if (!url.startsWith(prefix) || !server.files.containsKey(url.substring(prefix.length() - 1))) {
                throw new ApiError(400, "图片地址无效: " + url);
            }
            images.add(url);
        }
        if (images.size() > MAX_IMAGES) throw new ApiError(400, "最多上传" + MAX_IMAGES + "张图片");
        JsonObject f = new JsonObject();
        f.add("userId", user.get("id"));
        f.addProperty("content", content);
        f.add("images", images);
        feedback.add(f);
        return null;
    }

    /** One page of the user's works on a platform: id and cover, and whether more follow. */
    private synchronized Object worksPage(Request r) throws ApiError {
        JsonObject user = account.current(r);
        String platform = platform(r);
        int page = r.intParam("pageNum", 1);
        int size = r.intParam("pageSize", 9);
        if (page < 1) throw new ApiError(400, "pageNum 无效");
        if (size < 1 || size > 50) throw new ApiError(400, "pageSize 应在 1 到 50 之间");
        List<String> all = works(user.get("id").getAsString(), platform);
        JsonArray list = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(all.size(), from + size); i++) {
            JsonObject w = new JsonObject();
            w.addProperty("id", all.get((int) i));
            w.addProperty("coverUrl", "/static/works/" + all.get((int) i) + ".png");
            list.add(w);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("hasNextPage", from + size < all.size());
        return o;
    }

    /** Deletes one of the user's works; answers its id. */
    private synchronized Object deleteWork(Request r) throws ApiError {
        JsonObject user = account.current(r);
        String id = r.require("id");
        for (List<String> ids : works.getOrDefault(user.get("id").getAsString(), Map.of()).values()) {
            if (ids.remove(id)) return id;
        }
        throw new ApiError(404, "作品不存在");
    }

    /** Approves a template export of a signed-in user (of a known good, when one is named); answers how many so far. */
    private synchronized Object verifyExport(Request r) throws ApiError {
        String userId = account.current(r).get("id").getAsString();
        String goodsId = r.param("goodsId");
        if (goodsId != null && !goodsId.isEmpty() && !data.goodsById.containsKey(goodsId)) {
            throw new ApiError(404, "商品不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("exports", exports.merge(userId, 1, Integer::sum));
        return o;
    }

    /** How to share a web page (type h5, dataId its path): its title, text and link. */
    private Object shareDetail(Request r) throws ApiError {
        if (!"h5".equals(r.require("type"))) throw new ApiError(400, "不支持的分享类型");
        String path = r.require("dataId");
        Data.Page page = data.pages.get(path);
        if (page == null) throw new ApiError(404, "页面不存在");
        JsonObject o = new JsonObject();
        o.addProperty("title", page.title());
        o.addProperty("des", page.body());
        o.addProperty("linkUrl", path);
        return o;
    }

    private String platform(Request r) throws ApiError {
        String platform = r.require("platform");
        for (JsonElement p : platforms) {
            if (p.getAsJsonObject().get("value").getAsString().equals(platform)) return platform;
        }
        throw new ApiError(400, "不支持的平台");
    }
}
