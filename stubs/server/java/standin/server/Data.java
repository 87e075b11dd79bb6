// Stand-in for the app's backend server, which can't be had: the shop data from data.json,
// loaded once and kept in memory, plus the state the server builds up while it runs.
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
import java.util.concurrent.ConcurrentHashMap;

public class Data {
    /** A web page the app opens: its default title and one line of text. */
    public record Page(String title, String body) {}

    public final Map<String, Page> pages = new LinkedHashMap<>();
    public final JsonArray goodsCategories;
    public final List<JsonObject> goods = new ArrayList<>();
    public final Map<String, JsonObject> goodsById = new LinkedHashMap<>();
    public final Map<String, JsonArray> themes = new LinkedHashMap<>();
    public final JsonArray tips;
    /** How many share links were made for each item id. */
    public final Map<String, Integer> linksMade = new ConcurrentHashMap<>();

    Data(JsonObject root) {
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("pages").entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            pages.put(e.getKey(), new Page(p.get("title").getAsString(), p.get("body").getAsString()));
        }
        goodsCategories = root.getAsJsonArray("goodsCategories");
        for (JsonElement g : root.getAsJsonArray("goods")) {
            JsonObject o = g.getAsJsonObject();
            goods.add(o);
            goodsById.put(o.get("itemid").getAsString(), o);
        }
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("themes").entrySet()) {
            themes.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        tips = root.getAsJsonArray("tips");
    }

    static Data load() {
        return new Data(resource("data.json"));
    }

    /** A JSON data file of this package (stubs/server/resources/standin/server). */
    static JsonObject resource(String name) {
        try (InputStream in = Data.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("standin/server/" + name + " not on the classpath");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean hasCategory(String id) {
        for (JsonElement c : goodsCategories) {
            if (c.getAsJsonObject().get("category_id").getAsString().equals(id)) return true;
        }
        return false;
    }
}
