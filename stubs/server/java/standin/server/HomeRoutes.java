// Stand-in for the app's backend server, which can't be had: the home page's endpoints
// (banners, quick-entry tips, goods categories and list, a good's detail and share link).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class HomeRoutes {
    /** The fields of a good in the goods list (GoosdObjBean). */
    private static final String[] LIST_FIELDS = {"price", "dyrates", "end_price", "sales", "itemtitle", "dymoney",
            "cate_name", "cate_id", "shop_name", "item_pic", "detail_url", "itemid", "shop_score", "sharable",
            "shop_id", "max_price"};
    /** The fields of a good's detail (ProductBean) taken from the data as they are. */
    private static final String[] DETAIL_FIELDS = {"comment_num", "view_num", "detail_url", "dyrates", "end_price",
            "sharable", "item_pic", "kol_num", "shop_name", "douyin_images", "sales", "logistics_info", "shop_id",
            "dymoney", "price", "comment_score", "coupon_price", "order_num", "shop_total_score"};

    private HomeRoutes() {}

    static void register(BackendServer s, Data d) {
        s.route("/yxrweb/goods/theme/findThemeListByType", r -> {
            r.require("type");
            JsonArray list = d.themes.get(String.valueOf(r.intParam("type", 0)));
            if (list == null) throw new ApiError(404, "没有该主题");
            return list;
        });
        s.route("/yxrweb/douYin/hdkapi/findNavigationByVersion", r -> d.tips);
        s.route("/yxrweb/douYin/hdkapi/getHdkGoodsCate", r -> d.goodsCategories);
        s.route("/yxrweb/douYin/hdkapi/getHdkGoodsList", r -> goodsList(r, d));
        s.route("/yxrweb/douYin/hdkapi/getHdkGoodsDetail", r -> {
            JsonObject g = good(r, d);
            JsonObject p = pick(g, DETAIL_FIELDS);
            p.add("product_title", g.get("itemtitle"));
            p.add("product_id", g.get("itemid"));
            p.addProperty("isHaveValue", 1);
            p.addProperty("showMsg", "");
            return p;
        });
        s.route("/yxrweb/douYin/hdkapi/getGoodslink", r -> {
            JsonObject g = good(r, d);
            String id = g.get("itemid").getAsString();
            d.linksMade.merge(id, 1, Integer::sum);
            JsonObject link = new JsonObject();
            link.addProperty("dy_password", "¥" + passCode(id) + "¥ " + g.get("itemtitle").getAsString());
            link.addProperty("dy_deeplink", "nnshop://goods/detail?id=" + id);
            return link;
        });
    }

    private static JsonObject goodsList(Request r, Data d) throws ApiError {
        r.require("min_id");
        int page = r.intParam("min_id", 1);
        if (page < 1) throw new ApiError(400, "min_id 无效");
        int size = r.intParam("back", 10);
        if (size < 1 || size > 50) throw new ApiError(400, "back 应在 1 到 50 之间");
        String cate = r.param("cate_id");
        if (cate != null && !cate.isEmpty() && !d.hasCategory(cate)) throw new ApiError(404, "分类不存在");
        String keyword = r.param("keyword") == null ? "" : r.param("keyword").trim().toLowerCase(Locale.ROOT);
        int sort = r.intParam("sort", 0);
        if (sort < 0 || sort > 3) throw new ApiError(400, "sort 无效");

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : d.goods) {
            if (cate != null && !cate.isEmpty() && !cate.equals(g.get("cate_id").getAsString())) continue;
            if (!keyword.isEmpty()
                    && !g.get("itemtitle").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
                    && !g.get("shop_name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) continue;
            found.add(g);
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
        if (sort == 1) found.sort(byPrice);
        if (sort == 2) found.sort(byPrice.reversed());
        if (sort == 3) found.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());

        long from = (long) (page - 1) * size;
        JsonArray results = new JsonArray();
        for (long i = from; i < Math.min(found.size(), from + size); i++) results.add(pick(found.get((int) i), LIST_FIELDS));
        JsonObject reply = new JsonObject();
        reply.addProperty("min_id", page + 1); // the next page, also after an empty one (the app reads 2 as a first page)
        reply.add("goodsObjResults", results);
        return reply;
    }

    private static JsonObject good(Request r, Data d) throws ApiError {
        JsonObject g = d.goodsById.get(r.require("itemid"));
        if (g == null) throw new ApiError(404, "商品不存在");
        return g;
    }

    private static JsonObject pick(JsonObject from, String[] fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            JsonElement v = from.get(f);
            if (v != null) o.add(f, v.deepCopy());
        }
        return o;
    }

    /** Eight base-36 characters computed from the item id, as in a share pass-phrase. */
    private static String passCode(String itemid) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(itemid.getBytes(StandardCharsets.UTF_8));
            String s = new BigInteger(1, h).toString(36).toUpperCase(Locale.ROOT);
            return s.substring(0, 8);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
