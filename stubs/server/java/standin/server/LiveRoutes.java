// Stand-in for the live SDK's animation catalogue on the video SDK's resource server: the items of
// type "animation" (pages of 20) from live.json; each one's package is a zip with a config.json,
// made by EditorRoutes under /sdkres/file/animation/.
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

final class LiveRoutes {
    private static final int PAGE_SIZE = 20;
    private static final JsonArray ANIMATIONS = load().getAsJsonArray("animations");

    private LiveRoutes() {}

    /** The animations of the asked page, {id, name, icon, file}. */
    static JsonArray animations(String host, Request r) throws ApiError {
        int page = r.intParam("page", 1);
        if (page < 1) throw new ApiError(400, "页码错误");
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ANIMATIONS.size(), page * PAGE_SIZE); i++) {
            JsonObject a = ANIMATIONS.get(i).getAsJsonObject();
            String id = a.get("id").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.add("name", a.get("name"));
            o.addProperty("icon", host + "/static/anim_" + id + ".png");
            o.addProperty("file", host + "/sdkres/file/animation/" + id + ".zip");
            out.add(o);
        }
        return out;
    }

    private static JsonObject load() {
        try (InputStream in = LiveRoutes.class.getResourceAsStream("live.json")) {
            if (in == null) throw new IllegalStateException("standin/server/live.json not on the classpath");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
