// Stand-in for the app's backend server, which can't be had: the commission tab's data from
// commission.json (categories, goods videos, hot words, goods copy texts), joined with the goods of
// data.json, plus the state the server builds up while it runs.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommissionData {
    /** Top categories by id, in the data's order; each has its groups of third-level categories. */
    public final Map<String, JsonObject> categories = new LinkedHashMap<>();
    /** Third-level categories by id. */
    public final Map<String, JsonObject> threeCategories = new LinkedHashMap<>();
    /** The third-level category of each good (by itemid). */
    public final Map<String, String> threeCategoryOfGood = new LinkedHashMap<>();
    /** The "recommended" page: a title and third-level category ids. */
    public final JsonObject recommend;
    public final List<JsonObject> videos = new ArrayList<>();
    public final Map<String, JsonArray> parCodes = new LinkedHashMap<>();
    public final Map<String, String> descriptions = new LinkedHashMap<>();
    /** The parameters of every goods-video query, in the order they came. */
    public final List<Map<String, String>> videoQueries = new CopyOnWriteArrayList<>();

    CommissionData(JsonObject root, Data shop) {
        for (JsonElement c : root.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            categories.put(category.get("id").getAsString(), category);
            for (JsonElement g : category.getAsJsonArray("groups")) {
                for (JsonElement t : g.getAsJsonObject().getAsJsonArray("children")) {
                    JsonObject three = t.getAsJsonObject();
                    threeCategories.put(three.get("id").getAsString(), three);
                    for (JsonElement goodsId : three.getAsJsonArray("goods")) {
                        requireGood(shop, goodsId.getAsString());
                        threeCategoryOfGood.put(goodsId.getAsString(), three.get("id").getAsString());
                    }
                }
            }
        }
        recommend = root.getAsJsonObject("recommend");
        for (JsonElement v : root.getAsJsonArray("videos")) {
            JsonObject video = v.getAsJsonObject();
            requireGood(shop, video.get("goodsId").getAsString());
            videos.add(video);
        }
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("parCodes").entrySet()) {
            parCodes.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("descriptions").entrySet()) {
            descriptions.put(e.getKey(), e.getValue().getAsString());
        }
    }

    private static void requireGood(Data shop, String itemid) {
        if (!shop.goodsById.containsKey(itemid)) {
            throw new IllegalStateException("commission.json names good " + itemid + ", which data.json lacks");
        }
    }

    static CommissionData load(Data shop) {
        try (InputStream in = CommissionData.class.getResourceAsStream("commission.json")) {
            if (in == null) throw new IllegalStateException("standin/server/commission.json not on the classpath");
            return new CommissionData(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject(), shop);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
