// Stand-in for the app's backend server, which can't be had: the commission tab's endpoints
// (goods categories and their sub-categories, goods videos by filter and page, hot words by type,
// a good's detail with its pictures and videos).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Loads CommissionData from commission.json against the shop's goods and registers the commission
 * tab's endpoints, returning that data so route groups registered later can share it. Top
 * categories and the rows of a category page come from its category maps, with classifyId "0"
 * giving the single recommended row; parameter lists come from parCodes by type; goods videos are
 * filtered by top category, third-level category and a lower-cased title substring, then paged
 * with a pageSize of 1 to 50; a good's detail joins its fields, pictures, copy text and every
 * video that names it. Each video query's parameters are recorded in videoQueries.
 */
final class CommissionRoutes {

    private CommissionRoutes() {}

    static CommissionData register(BackendServer s, Data shop) {
        CommissionData d = CommissionData.load(shop);
        s.route("/yxrweb/douDianGoods/getTopDyCatecory", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : d.categories.values()) {
                JsonObject brand = new JsonObject();
                brand.add("id", c.get("id"));
                brand.add("categoryName", c.get("categoryName"));
                brand.add("bannerImgUrl", c.get("bannerImgUrl"));
                brand.add("imgUrl", c.get("imgUrl"));
                list.add(brand);
            }
            return list;
        });
        s.route("/yxrweb/douDianGoods/getDyCatecory", r -> {
            String id = r.require("classifyId");
            JsonArray rows = new JsonArray();
            if (id.equals("0")) {
                rows.add(row(d.recommend.get("categoryName").getAsString(), d.recommend.getAsJsonArray("children"), d));
                return rows;
            }
            JsonObject category = d.categories.get(id);
            if (category == null) throw new ApiError(404, "分类不存在");
            for (JsonElement g : category.getAsJsonArray("groups")) {
                JsonObject group = g.getAsJsonObject();
                JsonArray ids = new JsonArray();
                for (JsonElement t : group.getAsJsonArray("children")) ids.add(t.getAsJsonObject().get("id"));
                rows.add(row(group.get("categoryName").getAsString(), ids, d));
            }
            return rows;
        });
        s.route("/yxrweb/base/getParCode", r -> {
            r.require("type");
            JsonArray list = d.parCodes.get(String.valueOf(r.intParam("type", 0)));
            if (list == null) throw new ApiError(404, "没有该类型的参数");
            return list;
        });
        s.route("/yxrweb/douDianGoods/queryGoodVideosByParam", r -> {
            d.videoQueries.add(r.params);
            return videoPage(r, d, shop);
        });
        s.route("/yxrweb/douDianGoods/queryDyGoodsDetail", r -> {
            String goodsId = r.require("goodsId");
            JsonObject good = shop.goodsById.get(goodsId);
            if (good == null) throw new ApiError(404, "商品不存在");
            JsonObject detail = new JsonObject();
            detail.add("goodsName", good.get("itemtitle"));
            detail.add("appPrice", good.get("price"));
            detail.addProperty("dymoney", good.get("dymoney").getAsDouble());
            detail.addProperty("description", description(good, d));
            detail.add("videoLinkUrl", good.get("detail_url"));
            JsonArray images = new JsonArray();
            for (JsonElement img : good.getAsJsonArray("douyin_images")) {
                JsonObject image = new JsonObject();
                image.add("imgUrl", img);
                images.add(image);
            }
            JsonArray videos = new JsonArray();
            for (JsonObject v : d.videos) {
                if (v.get("goodsId").getAsString().equals(goodsId)) videos.add(video(v, shop));
            }
            JsonObject reply = new JsonObject();
            reply.add("goodsDetail", detail);
            reply.add("detailImgs", images);
            reply.add("videoImgs", videos);
            return reply;
        });
        return d;
    }

    /** A row of a category page: a title and its third-level categories. */
    private static JsonObject row(String title, JsonArray threeIds, CommissionData d) {
        JsonArray children = new JsonArray();
        for (JsonElement id : threeIds) {
            JsonObject three = d.threeCategories.get(id.getAsString());
            JsonObject brand = new JsonObject();
            brand.add("id", three.get("id"));
            brand.add("categoryName", three.get("categoryName"));
            brand.add("imgUrl", three.get("imgUrl"));
            children.add(brand);
        }
        JsonObject row = new JsonObject();
        row.addProperty("itemType", 0);
        row.addProperty("categoryName", title);
        row.add("childDyGoodsCategory", children);
        return row;
    }

    private static JsonObject videoPage(Request r, CommissionData d, Data shop) throws ApiError {
        int page = r.intParam("pageNum", 1);
        if (page < 1) throw new ApiError(400, "pageNum 无效");
        int size = r.intParam("pageSize", 10);
        if (size < 1 || size > 50) throw new ApiError(400, "pageSize 应在 1 到 50 之间");
        String top = r.param("topCategory");
        if (top != null && !top.isEmpty() && !d.categories.containsKey(top)) throw new ApiError(404, "分类不存在");
        String three = r.param("threeCategory");
        if (three != null && !three.isEmpty() && !d.threeCategories.containsKey(three)) throw new ApiError(404, "分类不存在");
        String name = r.param("name") == null ? "" : r.param("name");
        try {
            // the app sends the name URL-encoded inside the query, so it is decoded once more here
            name = URLDecoder.decode(name, StandardCharsets.UTF_8).trim().toLowerCase(Locale.ROOT);
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, "参数格式错误");
        }

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject v : d.videos) {
            String goodsId = v.get("goodsId").getAsString();
            JsonObject good = shop.goodsById.get(goodsId);
            if (top != null && !top.isEmpty() && !top.equals(good.get("cate_id").getAsString())) continue;
            if (three != null && !three.isEmpty() && !three.equals(d.threeCategoryOfGood.get(goodsId))) continue;
            if (!name.isEmpty() && !good.get("itemtitle").getAsString().toLowerCase(Locale.ROOT).contains(name)) continue;
            found.add(v);
        }
        long from = (long) (page - 1) * size;
        JsonArray list = new JsonArray();
        for (long i = from; i < Math.min(found.size(), from + size); i++) list.add(video(found.get((int) i), shop));
        JsonObject reply = new JsonObject();
        reply.addProperty("pageNum", page);
        reply.addProperty("total", found.size());
        reply.add("list", list);
        reply.addProperty("hasNextPage", from + size < found.size());
        return reply;
    }

    /** A goods video as the app lists it, with its good's name, price, picture, sales and commission. */
    private static JsonObject video(JsonObject v, Data shop) {
        JsonObject good = shop.goodsById.get(v.get("goodsId").getAsString());
        JsonObject o = new JsonObject();
        o.add("goodsName", good.get("itemtitle"));
        o.add("goodsId", v.get("goodsId"));
        o.add("playBackVolume", v.get("playBackVolume"));
        o.add("baseSales", good.get("sales"));
        o.add("appPrice", good.get("price"));
        o.add("imgUrl", good.get("item_pic"));
        o.addProperty("dymoney", good.get("dymoney").getAsDouble());
        o.add("videoUrl", v.get("videoUrl"));
        o.add("videoLinkUrl", good.get("detail_url"));
        o.add("vedioImgUrl", v.get("vedioImgUrl"));
        o.add("isSpreak", v.get("isSpreak"));
        return o;
    }

    /** The good's copy text, or one made of its title and delivery terms. */
    private static String description(JsonObject good, CommissionData d) {
        String text = d.descriptions.get(good.get("itemid").getAsString());
        if (text != null) return text;
        return good.get("itemtitle").getAsString() + "，" + good.get("logistics_info").getAsString() + "。";
    }
}
