// Stand-in for the app's backend server, which can't be had: the account endpoints (SMS codes,
// login and registration with a token, user info, interest tags, invite codes, head picture and
// nickname, phone change, version info with its download, account deletion, the platforms'
// authorization) and the device licence, which this server never activates. Data from account.json; the rest is its own state.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class AccountRoutes {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final String[] INFO_FIELDS = {"headUrl", "nickName", "userName", "sex", "inturduce", "mobile",
            "randomCode", "douyinPreAmount", "douyinCashAmount", "douyinTotalAmount", "userGradeStr"};
    private static final String[] PLATFORMS = {"douyin", "kuaishou"};
    private static final SecureRandom RANDOM = new SecureRandom();

    private final BackendServer server;
    /** Users by id. */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** The last SMS code sent to each phone. */
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Login tokens and the user id each stands for. */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    /** Users whose old phone passed the first step of a phone change. */
    private final Set<String> phoneVerified = new HashSet<>();
    /** The interest tags: the goods top categories, as the commission tab's rail lists them. */
    public final JsonArray tags = new JsonArray();
    /** The newest version: verCode, minCode (older versions must update), verValue, remark, file. */
    public final JsonObject version;
    private final String cancelNotice;
    private int nextId = 20001;
    private int uploads;

    private AccountRoutes(BackendServer server, JsonObject root, CommissionData commission) {
        this.server = server;
        for (JsonElement u : root.getAsJsonArray("users")) {
            JsonObject o = u.getAsJsonObject();
            users.put(o.get("id").getAsString(), o);
        }
        for (JsonObject c : commission.categories.values()) {
            tags.add(c);
        }
        version = root.getAsJsonObject("version");
        cancelNotice = root.get("cancelNotice").getAsString();
        server.files.put(version.get("file").getAsString(), apk(version.get("verValue").getAsString()));
    }

    static AccountRoutes register(BackendServer s, CommissionData commission) {
        AccountRoutes a = new AccountRoutes(s, Data.resource("account.json"), commission);
        s.route("/yxrweb/user/sendSms", a::sendSms);
        s.route("/yxrweb/douYin/uesr/userregister", a::login);
        s.route("/yxrweb/douYin/uesr/getUserInfoByRandomCode", a::inviter);
        s.route("/yxrweb/douYin/uesr/getDyUserInfo", a::userInfo);
        s.route("/yxrweb/user/detail/updateUserDeatailCate", a::saveTag);
        s.route("/yxrweb/upload/uploadFile", a::upload);
        s.route("/yxrweb/douYin/uesr/moidyfyInfo", a::updateInfo);
        s.route("/yxrweb/douYin/uesr/oldphoneverifica", a::verifyOldPhone);
        s.route("/yxrweb/douYin/uesr/modifyMoblie", a::changePhone);
        s.route("/yxrweb/base/queryCoreSysVer", a::versionInfo);
        s.route("/yxrweb/user/userCancelInit", a::cancelNotice);
        s.route("/yxrweb/user/userCancel", a::cancel);
        s.route("/yxrweb/userActiveCodeKey/douIfBind", a::deviceState);
        s.route("/yxrweb/userActiveCodeKey/douBind", a::activate);
        s.route("/yxrweb/pushVideo/ifAuthorize", a::authorized);
        s.route("/yxrweb/pushVideo/authorize", a::authorize);
        return a;
    }

    /** The last SMS code sent to the phone, null when none is pending. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The user with this phone, null when there is none. */
    public synchronized JsonObject user(String mobile) {
        for (JsonObject u : users.values()) {
            if (u.get("mobile").getAsString().equals(mobile)) return u;
        }
        return null;
    }

    // ---- endpoints ----

    private synchronized Object sendSms(Request r) throws ApiError {
        smsCodes.put(mobile(r), String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000)));
        return null;
    }

    /** Logs a user in; a new phone is registered when it brings a known invite code (code 202/203 asks for one). */
    private synchronized Object login(Request r) throws ApiError {
        String mobile = mobile(r);
        checkSmsCode(mobile, r);
        JsonObject user = user(mobile);
        if (user == null) {
            boolean typed = r.param("randomCode") != null;
            String code = typed ? r.param("randomCode") : r.param("inviteCode");
            if (code == null || code.isBlank()) throw new ApiError(202, "新用户注册请填写邀请码");
            JsonObject inviter = byInviteCode(code, typed);
            if (inviter == null) throw new ApiError(203, "邀请码无效，请重新填写");
            user = register(mobile, inviter, r);
        }
        smsCodes.remove(mobile);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsString());
        JsonObject reply = new JsonObject();
        reply.addProperty("symbol", user.get("tagId").getAsString().isEmpty() ? 0 : 1);
        reply.addProperty("token", token);
        reply.addProperty("userId", user.get("id").getAsString());
        reply.addProperty("mobile", mobile);
        return reply;
    }

    private synchronized Object inviter(Request r) throws ApiError {
        JsonObject inviter = byInviteCode(r.require("randomCode"), true);
        if (inviter == null) throw new ApiError(404, "优惠码不存在");
        JsonObject o = new JsonObject();
        o.add("nickName", inviter.get("nickName"));
        o.add("randomCode", inviter.get("randomCode"));
        return o;
    }

    private synchronized Object userInfo(Request r) throws ApiError {
        JsonObject user = current(r);
        JsonObject o = new JsonObject();
        o.add("id", user.get("id"));
        for (String f : INFO_FIELDS) o.add(f, user.get(f));
        JsonObject tag = tag(user.get("tagId").getAsString());
        o.addProperty("groupUserName", tag == null ? "" : tag.get("categoryName").getAsString());
        return o;
    }

    private synchronized Object saveTag(Request r) throws ApiError {
        JsonObject user = current(r);
        String id = r.require("categoryId");
        if (tag(id) == null) throw new ApiError(404, "标签不存在");
        user.addProperty("tagId", id);
        return null;
    }

    /** Keeps the uploaded file and answers its address, where this server serves it. */
    private synchronized Object upload(Request r) throws ApiError {
        current(r);
        Multipart.Part file = r.uploads.get("file");
        if (file == null || file.body().length == 0) throw new ApiError(400, "请选择要上传的文件");
        String name = file.filename();
        String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT);
        String path = "/static/upload/" + (++uploads) + ext;
        server.files.put(path, file.body());
        return path;
    }

    private synchronized Object updateInfo(Request r) throws ApiError {
        JsonObject user = current(r);
        String nickName = r.param("nickName");
        if (nickName != null) {
            nickName = nickName.trim();
            if (nickName.isEmpty()) throw new ApiError(400, "昵称不能为空");
            if (nickName.length() > 16) throw new ApiError(400, "昵称不能超过16个字");
            user.addProperty("nickName", nickName);
        }
        String headUrl = r.param("headUrl");
        if (headUrl != null && !headUrl.isEmpty()) user.addProperty("headUrl", headUrl);
        return null;
    }

    private synchronized Object verifyOldPhone(Request r) throws ApiError {
        JsonObject user = current(r);
        String mobile = mobile(r);
        if (!mobile.equals(user.get("mobile").getAsString())) throw new ApiError(400, "手机号与当前账号不一致");
        checkSmsCode(mobile, r);
        smsCodes.remove(mobile);
        phoneVerified.add(user.get("id").getAsString());
        return null;
    }

    private synchronized Object changePhone(Request r) throws ApiError {
        JsonObject user = current(r);
        String id = user.get("id").getAsString();
        if (!phoneVerified.contains(id)) throw new ApiError(403, "请先验证原手机号");
        String mobile = mobile(r);
        if (user(mobile) != null) throw new ApiError(400, "该手机号已注册");
        checkSmsCode(mobile, r);
        smsCodes.remove(mobile);
        phoneVerified.remove(id);
        user.addProperty("mobile", mobile);
        return null;
    }

    /** updateFlag 0: up to date; 1: a newer version; 2: this version is below minCode and must update. */
    private synchronized Object versionInfo(Request r) throws ApiError {
        int current = r.intParam("version", 0);
        int flag = current >= version.get("verCode").getAsInt() ? 0 : current < version.get("minCode").getAsInt() ? 2 : 1;
        JsonObject o = new JsonObject();
        o.addProperty("updateFlag", flag);
        o.add("verValue", version.get("verValue"));
        o.add("remark", version.get("remark"));
        o.add("downloadUrl", version.get("file"));
        return o;
    }

    private synchronized Object cancelNotice(Request r) throws ApiError {
        current(r);
        JsonObject data = new JsonObject();
        data.addProperty("aftermath", cancelNotice);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private synchronized Object cancel(Request r) throws ApiError {
        String id = current(r).get("id").getAsString();
        users.remove(id);
        tokens.values().removeIf(id::equals);
        return null;
    }

    /** The licence: no device is ever activated here. */
    private synchronized Object deviceState(Request r) throws ApiError {
        current(r);
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        for (String f : new String[]{"cdKey", "bindTime", "endDate", "tikTokId"}) o.addProperty(f, "");
        return o;
    }

    /** Every activation code is refused. */
    private synchronized Object activate(Request r) throws ApiError {
        current(r);
        r.require("cdKey");
        throw new ApiError(403, "激活码无效");
    }

    /** Which platforms the user has authorised. */
    private synchronized Object authorized(Request r) throws ApiError {
        JsonObject grants = grants(current(r));
        JsonObject o = new JsonObject();
        for (String p : PLATFORMS) o.addProperty(p, grants.has(p));
        return o;
    }

    /** Keeps a platform's authorization code for the user. */
    private synchronized Object authorize(Request r) throws ApiError {
        JsonObject user = current(r);
        String platform = r.require("platform");
        if (!Arrays.asList(PLATFORMS).contains(platform)) throw new ApiError(400, "不支持的平台");
        grants(user).addProperty(platform, r.require("code"));
        return null;
    }

    // ---- helpers ----

    private static JsonObject grants(JsonObject user) {
        if (!user.has("grants")) user.add("grants", new JsonObject());
        return user.getAsJsonObject("grants");
    }

    private static String mobile(Request r) throws ApiError {
        String mobile = r.require("mobile");
        if (!MOBILE.matcher(mobile).matches()) throw new ApiError(400, "手机号格式不正确");
        return mobile;
    }

    private void checkSmsCode(String mobile, Request r) throws ApiError {
        if (!r.require("smscode").equals(smsCodes.get(mobile))) throw new ApiError(400, "验证码错误");
    }

    /** The signed-in user of the request (its DOUTOKEN), else 401. */
    synchronized JsonObject current(Request r) throws ApiError {
        String token = r.header("DOUTOKEN");
        JsonObject user = token == null ? null : users.get(tokens.get(token));
        if (user == null) throw new ApiError(401, "请先登录");
        return user;
    }

    /** The user whose invite code is the text (exact) or stands in it (a copied invite message). */
    private JsonObject byInviteCode(String text, boolean exact) {
        for (JsonObject u : users.values()) {
            String code = u.get("randomCode").getAsString();
            if (exact ? code.equalsIgnoreCase(text.trim()) : text.toUpperCase(Locale.ROOT).contains(code)) return u;
        }
        return null;
    }

    private JsonObject tag(String id) {
        for (JsonElement t : tags) {
            if (t.getAsJsonObject().get("id").getAsString().equals(id)) return t.getAsJsonObject();
        }
        return null;
    }

    private JsonObject register(String mobile, JsonObject inviter, Request r) {
        JsonObject u = new JsonObject();
        String id = String.valueOf(nextId++);
        u.addProperty("id", id);
        u.addProperty("mobile", mobile);
        u.addProperty("nickName", r.param("nickName") == null ? "" : r.param("nickName"));
        u.addProperty("userName", "nn" + mobile);
        u.addProperty("headUrl", r.param("headUrl") == null ? "" : r.param("headUrl"));
        u.addProperty("sex", 0);
        u.addProperty("inturduce", "");
        u.addProperty("tagId", "");
        String code;
        do {
            code = "NN" + Integer.toString(RANDOM.nextInt(36 * 36 * 36 * 36), 36).toUpperCase(Locale.ROOT);
        } while (byInviteCode(code, true) != null);
        u.addProperty("randomCode", code);
        u.add("inviterId", inviter.get("id"));
        for (String f : new String[]{"douyinPreAmount", "douyinCashAmount", "douyinTotalAmount"}) u.addProperty(f, "0.00");
        u.addProperty("userGradeStr", "注册用户");
        users.put(id, u);
        return u;
    }

    /** The app's download: a package (a zip) with a note of its version. */
    private static byte[] apk(String verValue) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(verValue.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
