// Stand-in for the app's backend server, which can't be had: reads a multipart/form-data body
// (file uploads), its text fields into the request's parameters and its files into its uploads.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    /** An uploaded file: the name the client gave it and its bytes. */
    public record Part(String filename, byte[] body) {}

    private static final byte[] HEADER_END = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");

    private Multipart() {}

    /** Throws IllegalArgumentException when the body is not well formed. */
    static void parse(String contentType, byte[] body, Map<String, String> params, Map<String, Part> uploads) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) throw new IllegalArgumentException("no boundary");
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        if (at < 0) throw new IllegalArgumentException("no part");
        while (true) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') return;
            int headerEnd = indexOf(body, HEADER_END, start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delimiter, headerEnd);
            if (next < 0) throw new IllegalArgumentException("unterminated part");
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + HEADER_END.length, next - 2); // CRLF before the delimiter
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name == null) throw new IllegalArgumentException("part without a name");
            if (filename == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                uploads.put(name, new Part(filename, content));
            }
            at = next;
        }
    }

    private static String attribute(String headers, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (in[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
