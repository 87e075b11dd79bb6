// Stand-in for the app's backend server, which can't be had: the one-click editor's endpoints (tip,
// random copy, options and goods material, canvases, sound effects, saving a clip) and, under
// /sdkres/, the video SDK's resource server (categories and items of filters, effects, stickers,
// sounds, particles and MV themes) with their files, made at request time: lookup pictures, zip packages with a
// config.json, WAV sound named .mp3, MP4 clips that hold only their header (size and length).
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class EditorRoutes {
    private static final String SDK = "/sdkres/";
    private static final String FILES = SDK + "file/";
    private static final Map<BackendServer, EditorRoutes> BY_SERVER = new ConcurrentHashMap<>();

    private final BackendServer server;
    private final Data data;
    private final JsonObject editor;
    private final Random random = new Random();
    /** Item lists served per resource kind, and the kinds whose categories are emptied. */
    private final Map<String, Integer> served = new ConcurrentHashMap<>();
    private final Set<String> emptied = ConcurrentHashMap.newKeySet();
    /** Categories, as kind/id, whose items answer an error. */
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    /** Clips saved per good. */
    public final Map<String, Integer> savedClips = new ConcurrentHashMap<>();

    private EditorRoutes(BackendServer server, Data data, JsonObject editor) {
        this.server = server;
        this.data = data;
        this.editor = editor;
    }

    /** The editor's routes of a running stand-in. */
    public static EditorRoutes of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /** How many item lists of this resource kind the SDK fetched. */
    public int served(String kind) {
        return served.getOrDefault(kind, 0);
    }

    /** From now on the kind's categories have no items. */
    public void empty(String kind) {
        emptied.add(kind);
    }

    /** From now on this category of the kind answers an error. */
    public void fail(String kind, String category) {
        failing.add(kind + "/" + category);
    }

    static void register(BackendServer s, Data d) {
        EditorRoutes e = new EditorRoutes(s, d, load());
        BY_SERVER.put(s, e);
        s.route("/yxrweb/douDianGoods/videoClipShowWn", r -> e.editor.get("tip").getAsString());
        s.route("/yxrweb/douyin/editing/getRandomCopy", r -> {
            JsonArray copies = e.editor.getAsJsonArray("copies");
            JsonObject o = new JsonObject();
            o.add("content", copies.get(e.random.nextInt(copies.size())));
            return o;
        });
        s.route("/yxrweb/douDianGoods/loadGoodsVideoAndAudio", e::goodsMaterial);
        s.route("/yxrweb/douDianGoods/copyToAudioMethod", r -> {
            JsonObject o = e.options();
            o.add("audioObject", e.voice(copy(r)));
            return o;
        });
        s.route("/yxrweb/douyin/editing/editingVideoSpecialEffects", r -> {
            String copy = copy(r);
            int type = r.intParam("clipEditType", 0);
            if (type != 1 && type != 2) throw new ApiError(400, "clipEditType 应为 1 或 2");
            JsonObject o = e.options();
            o.add("audioObject", e.voice(copy));
            o.add("audioUrlList", e.music());
            if (type == 1) o.add("goodsImgClipList", e.clips("copy" + Math.abs(copy.hashCode())));
            return o;
        });
        s.route("/yxrweb/douDianGoods/saveVideoClipDetail", r -> {
            String id = r.require("video");
            if (!d.goodsById.containsKey(id)) throw new ApiError(404, "商品不存在");
            e.savedClips.merge(id, 1, Integer::sum);
            return "保存成功";
        });
        s.route("/yxrweb/douyin/editing/queryVideoByCate", r -> {
            if (r.intParam("type", 1) != 1) throw new ApiError(400, "type 无效");
            return page(r, 10, e.editor.getAsJsonArray("canvases"));
        });
        s.route("/yxrweb/douyin/editing/pageQuerySoundEffectList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement x : e.editor.getAsJsonArray("soundEffects")) {
                JsonObject o = x.getAsJsonObject().deepCopy();
                o.addProperty("url", e.file("music/" + o.remove("file").getAsString() + ".mp3?ms="
                        + o.get("videoTime").getAsInt() * 1000));
                list.add(o);
            }
            return page(r, 20, list);
        });
        s.raw(SDK, e::sdk);
    }

    private static JsonObject load() {
        try (InputStream in = EditorRoutes.class.getResourceAsStream("editor.json")) {
            if (in == null) throw new IllegalStateException("standin/server/editor.json not on the classpath");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String file(String name) {
        return server.getHost() + FILES + name;
    }

    // ---- the app's endpoints ----

    private static String copy(Request r) throws ApiError {
        String copy = r.require("copywriting").trim();
        if (copy.isEmpty() || copy.length() > 500) throw new ApiError(400, "文案应为 1 到 500 字");
        return copy;
    }

    /** The editing options and the ending copy. */
    private JsonObject options() {
        JsonObject o = new JsonObject();
        o.add("videoManiList", editor.getAsJsonArray("options").deepCopy());
        o.add("endingCopywriting", editor.getAsJsonArray("endingCopywriting").deepCopy());
        o.addProperty("isDisplay", 1);
        return o;
    }

    /** The options; with a goodsId also the good's clips, voice-over (its title read out) and music. */
    private Object goodsMaterial(Request r) throws ApiError {
        JsonObject o = options();
        String id = r.param("goodsId");
        if (id == null || id.isEmpty()) return o;
        JsonObject good = data.goodsById.get(id);
        if (good == null) throw new ApiError(404, "商品不存在");
        o.add("goodsImgClipList", clips(id));
        o.add("audioObject", voice(good.get("itemtitle").getAsString()));
        o.add("audioUrlList", music());
        return o;
    }

    private JsonArray clips(String owner) {
        JsonArray list = new JsonArray();
        int i = 0;
        for (JsonElement x : editor.getAsJsonObject("material").getAsJsonArray("clips")) {
            JsonObject c = x.getAsJsonObject();
            JsonObject clip = new JsonObject();
            clip.addProperty("videoUrl", file("clip/" + owner + "_" + (++i) + ".mp4?w=" + c.get("w").getAsInt()
                    + "&h=" + c.get("h").getAsInt() + "&ms=" + c.get("ms").getAsInt()));
            list.add(clip);
        }
        return list;
    }

    /** A voice-over of the text: its length follows the text's. */
    private JsonObject voice(String text) {
        JsonObject v = editor.getAsJsonObject("material").getAsJsonObject("voice");
        JsonObject o = new JsonObject();
        o.addProperty("ifWordAudio", true);
        o.addProperty("audioUrl", file("music/voice_" + Math.abs(text.hashCode()) + ".mp3?ms="
                + text.length() * v.get("msPerChar").getAsInt()));
        o.addProperty("volumn", v.get("volumn").getAsInt());
        return o;
    }

    private JsonArray music() {
        JsonArray list = new JsonArray();
        for (JsonElement x : editor.getAsJsonObject("material").getAsJsonArray("music")) {
            JsonObject m = x.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("ifWordAudio", false);
            o.addProperty("audioUrl", file("music/" + m.get("name").getAsString() + ".mp3?ms=" + m.get("ms").getAsInt()));
            o.addProperty("volumn", m.get("volumn").getAsInt());
            list.add(o);
        }
        return list;
    }

    private static JsonObject page(Request r, int defaultSize, JsonArray all) throws ApiError {
        int page = r.intParam("pageNum", 1);
        int size = r.intParam("pageSize", defaultSize);
        if (page < 1 || size < 1 || size > 50) throw new ApiError(400, "分页参数无效");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.add(all.get(i).deepCopy());
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("hasNextPage", page * size < all.size());
        return o;
    }

    // ---- the SDK's resource server ----

    private BackendServer.Raw sdk(Request r) throws ApiError {
        String path = r.path.substring(SDK.length());
        if (path.startsWith("file/")) return sdkFile(path.substring(5), r);
        if (path.equals("data") && "animation".equals(r.param("type"))) return ok(LiveRoutes.animations(server.getHost(), r));
        JsonArray categories = categories(r.require("type"));
        JsonArray reply;
        switch (path) {
            case "type":
                reply = new JsonArray();
                for (JsonElement c : categories) {
                    JsonObject o = new JsonObject();
                    o.add("id", c.getAsJsonObject().get("id"));
                    o.add("name", c.getAsJsonObject().get("name"));
                    reply.add(o);
                }
                break;
            case "data":
            case "appdata":
            case "sound":
                reply = items(r.param("type"), categories, r.param("category"));
                served.merge(r.param("type"), 1, Integer::sum);
                break;
            default:
                throw new ApiError(404, "没有这个接口");
        }
        return ok(reply);
    }

    private static BackendServer.Raw ok(JsonArray reply) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "成功");
        o.add("data", reply);
        return new BackendServer.Raw("application/json; charset=utf-8", new Gson().toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private JsonArray categories(String kind) throws ApiError {
        JsonArray categories = editor.getAsJsonObject("resources").getAsJsonArray(kind);
        if (categories == null) throw new ApiError(404, "没有这类资源: " + kind);
        return categories;
    }

    /** The category's items (every category's without one) with their file addresses. */
    private JsonArray items(String kind, JsonArray categories, String category) throws ApiError {
        if (failing.contains(kind + "/" + category)) throw new ApiError(500, "分类加载失败");
        JsonArray list = new JsonArray();
        boolean found = category == null || category.isEmpty();
        for (JsonElement x : categories) {
            JsonObject c = x.getAsJsonObject();
            if (category != null && !category.isEmpty() && !category.equals(c.get("id").getAsString())) continue;
            found = true;
            if (emptied.contains(kind)) continue;
            for (JsonElement i : c.getAsJsonArray("items")) list.add(item(kind, c, i.getAsJsonObject()));
        }
        if (!found) throw new ApiError(404, "分类不存在");
        return list;
    }

    private JsonObject item(String kind, JsonObject category, JsonObject i) {
        JsonObject o = new JsonObject();
        String name = i.get("name").getAsString();
        String key = category.get("id").getAsString() + "_" + Math.abs(name.hashCode());
        o.addProperty("name", name);
        switch (kind) {
            case "filter2":
                o.addProperty("url", file("lookup/" + key + ".png"));
                break;
            case "specialeffects":
                float duration = i.has("duration") ? i.get("duration").getAsFloat() : 0;
                o.addProperty("url", server.getHost() + "/static/effect_" + key + ".png");
                o.addProperty("file", file("effect/" + key + ".zip"));
                o.addProperty("duration", duration);
                break;
            case "stickers":
                o.add("id", i.get("id"));
                o.addProperty("category", category.get("name").getAsString());
                o.addProperty("icon", server.getHost() + "/static/sticker_" + i.get("id").getAsString() + ".png");
                o.addProperty("caption", file("sticker/" + i.get("id").getAsString() + ".zip"));
                break;
            case "shoot_particle":
                o.addProperty("url", file("particle/" + key + ".zip"));
                break;
            case "cloud_music":
                o.addProperty("url", file("music/" + key + ".mp3?ms=" + i.get("ms").getAsInt()));
                o.add("duration", i.get("ms"));
                break;
            default: // mv
                o.addProperty("url", file("mv/" + key + ".zip?aspect=" + i.get("aspect").getAsFloat() + "&head="
                        + i.get("head").getAsFloat() + "&last=" + i.get("last").getAsFloat()));
        }
        return o;
    }

    /** A resource file, made from its name and parameters. */
    private static BackendServer.Raw sdkFile(String name, Request r) throws ApiError {
        int slash = name.indexOf('/');
        if (slash < 0) throw new ApiError(404, "文件不存在");
        String kind = name.substring(0, slash);
        switch (kind) {
            case "lookup":
                return new BackendServer.Raw("image/png", png(64, 64, 0));
            case "effect":
            case "animation":
            case "particle":
                return zip("config.json", "{\"name\":\"" + name.substring(slash + 1) + "\"}", null);
            case "sticker":
                // the video SDK reads hint, textColor and frames; the live SDK name, size and frameArray
                return zip("config.json", "{\"hint\":\"\",\"textColor\":\"#FFFFFF\",\"frames\":[{\"time\":0,\"pic\":\"frame0.png\"}],"
                        + "\"name\":\"frame\",\"width\":96,\"height\":96,\"frameArray\":[{\"time\":0,\"pic\":0}]}",
                        png(96, 96, 0xFFF27990));
            case "mv":
                return zip("config.json", "{\"aspect\":" + number(r, "aspect") + ",\"head\":" + number(r, "head")
                        + ",\"last\":" + number(r, "last") + "}", null);
            case "music":
                return new BackendServer.Raw("audio/mpeg", wav(positive(r, "ms")));
            case "clip":
                return new BackendServer.Raw("video/mp4", mp4(positive(r, "w"), positive(r, "h"), positive(r, "ms")));
            default:
                throw new ApiError(404, "文件不存在");
        }
    }

    private static int positive(Request r, String name) throws ApiError {
        int v = r.intParam(name, 0);
        if (v <= 0 || v > 600_000) throw new ApiError(400, "参数无效: " + name);
        return v;
    }

    private static float number(Request r, String name) throws ApiError {
        try {
            return Float.parseFloat(r.require(name));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数无效: " + name);
        }
    }

    private static BackendServer.Raw zip(String configName, String config, byte[] framePng) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bytes)) {
                z.putNextEntry(new ZipEntry(configName));
                z.write(config.getBytes(StandardCharsets.UTF_8));
                if (framePng != null) {
                    z.putNextEntry(new ZipEntry("frame0.png"));
                    z.write(framePng);
                }
            }
            return new BackendServer.Raw("application/zip", bytes.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A w x h PNG: one colour (ARGB), or a colour ramp (a lookup picture) for 0. */
    static byte[] png(int w, int h, int argb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    int c = argb != 0 ? argb : 0xFF000000 | (x * 255 / w) << 16 | (y * 255 / h) << 8 | 0x80;
                    raw.write(c >> 16 & 0xFF);
                    raw.write(c >> 8 & 0xFF);
                    raw.write(c & 0xFF);
                    raw.write(c >>> 24);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) packed.write(buffer, 0, deflater.deflate(buffer));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(header);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 6, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(body.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        d.write(t);
        d.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt((int) crc.getValue());
    }

    /** ms of silence as 8 kHz 8-bit mono WAV. */
    static byte[] wav(int ms) {
        int samples = ms * 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.ISO_8859_1));
        le(out, 36 + samples);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.ISO_8859_1));
        le(out, 16);
        out.write(1);
        out.write(0);
        out.write(1);
        out.write(0);
        le(out, 8000);
        le(out, 8000);
        out.write(1);
        out.write(0);
        out.write(8);
        out.write(0);
        out.writeBytes("data".getBytes(StandardCharsets.ISO_8859_1));
        le(out, samples);
        for (int i = 0; i < samples; i++) out.write(0x80);
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    /**
     * The header of an MP4 clip of w x h lasting ms: ftyp, and moov with the movie header (mvhd,
     * time scale 1000) and one video track's header (tkhd); no samples.
     */
    public static byte[] mp4(int w, int h, int ms) {
        try {
            ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
            DataOutputStream m = new DataOutputStream(mvhd);
            m.writeInt(0); // version 0, no flags
            m.writeInt(0);
            m.writeInt(0);
            m.writeInt(1000);
            m.writeInt(ms);
            m.write(new byte[80]);
            ByteArrayOutputStream tkhd = new ByteArrayOutputStream();
            DataOutputStream t = new DataOutputStream(tkhd);
            t.writeInt(3); // version 0, enabled and in the movie
            t.writeInt(0);
            t.writeInt(0);
            t.writeInt(1);
            t.writeInt(0);
            t.writeInt(ms);
            t.write(new byte[52]);
            t.writeInt(w << 16);
            t.writeInt(h << 16);
            byte[] trak = box("trak", box("tkhd", tkhd.toByteArray()));
            ByteArrayOutputStream moov = new ByteArrayOutputStream();
            moov.write(box("mvhd", mvhd.toByteArray()));
            moov.write(trak);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(box("ftyp", "isom\0\0\0\1isomavc1".getBytes(StandardCharsets.ISO_8859_1)));
            out.write(box("moov", moov.toByteArray()));
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] box(String type, byte[] body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(8 + body.length);
        d.write(type.getBytes(StandardCharsets.ISO_8859_1));
        d.write(body);
        return out.toByteArray();
    }
}
