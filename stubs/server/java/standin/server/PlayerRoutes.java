// Stand-in for the app's backend server, which can't be had: the watermark-removal endpoint. The
// answer is the address of the video without watermark, derived from the link found in the text.
package standin.server;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PlayerRoutes {
    private static final Pattern LINK = Pattern.compile("https?://[^\\s，。]+");

    private PlayerRoutes() {}

    static void register(BackendServer s) {
        // the app sends the text URL-encoded once more than the form encoding
        s.route("/yxrweb/douYin/getNoWaterUrl", r -> {
            String text = URLDecoder.decode(r.require("url"), StandardCharsets.UTF_8);
            Matcher link = LINK.matcher(text);
            if (!link.find()) throw new ApiError(400, "请输入正确的视频分享链接");
            return "/static/nowater/" + sha1(link.group()).substring(0, 16) + ".mp4";
        });
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%040x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
