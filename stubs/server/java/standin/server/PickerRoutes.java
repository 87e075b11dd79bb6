// Stand-in for the video SDK's server, which can't be had: the media picker's slot config and the
// material centre's tabs and items (pages of 20), from picker.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

final class PickerRoutes {
    private static final int PAGE_SIZE = 20;

    private PickerRoutes() {}

    static void register(BackendServer s) {
        JsonObject d = load();
        s.route("/yxrweb/video/getBottomVideo", r -> d.get("bottomVideo"));
        s.route("/yxrweb/video/getMaterialTabs", r -> d.get("materialTabs"));
        s.route("/yxrweb/video/getMaterialList", r -> {
            String tab = r.require("tabId");
            int page = r.intParam("page", 1);
            if (page < 1) throw new ApiError(400, "页码错误");
            boolean known = false;
            for (JsonElement t : d.getAsJsonArray("materialTabs")) {
                known |= t.getAsJsonObject().get("id").getAsString().equals(tab);
            }
            if (!known) throw new ApiError(404, "分类不存在");
            JsonArray all = new JsonArray();
            for (JsonElement m : d.getAsJsonArray("materials")) {
                if (m.getAsJsonObject().get("tab").getAsString().equals(tab)) all.add(m);
            }
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
                out.add(all.get(i));
            }
            return out;
        });
    }

    private static JsonObject load() {
        try (InputStream in = PickerRoutes.class.getResourceAsStream("picker.json")) {
            if (in == null) throw new IllegalStateException("standin/server/picker.json not on the classpath");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
