// Stand-in for the backend's request parsing: form-urlencoded and multipart bodies of the app's Retrofit calls.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one request: query string plus a form-urlencoded or multipart body. Typed getters
 * throw ApiError 500 when a required field is missing or not a number.
 */
public class Form {

    /** An uploaded file part. */
    public static class Upload {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();

    public static Form parse(String query, String contentType, InputStream body) throws IOException {
        Form form = new Form();
        form.addUrlEncoded(query);
        byte[] bytes = readAll(body);
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            form.addMultipart(contentType, bytes);
        } else if (bytes.length > 0) {
            form.addUrlEncoded(new String(bytes, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** A form built in code, e.g. by the /stub control paths. */
    public static Form of(Map<String, String> values) {
        Form form = new Form();
        form.fields.putAll(values);
        return form;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) return out.toByteArray();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void addUrlEncoded(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            fields.put(key, value);
        }
    }

    private void addMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) return;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after the delimiter ends the body
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            String partType = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
            }
            if (fileName != null) {
                uploads.put(name == null ? fileName : name, new Upload(name, fileName, partType, data));
            } else if (name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        String marker = key + "=\"";
        int i = -1;
        int from = 0;
        // skip "filename=" when looking for "name="
        while ((i = headers.indexOf(marker, from)) > 0 && Character.isLetter(headers.charAt(i - 1))) {
            from = i + 1;
        }
        if (i < 0) return null;
        int end = headers.indexOf('"', i + marker.length());
        return end < 0 ? null : headers.substring(i + marker.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    public Map<String, String> fields() {
        return fields;
    }

    public Map<String, Upload> uploads() {
        return uploads;
    }

    public boolean has(String key) {
        String v = fields.get(key);
        return v != null && !v.isEmpty() && !"null".equals(v);
    }

    /** The value, or null when absent, empty or the text "null". */
    public String opt(String key) {
        return has(key) ? fields.get(key) : null;
    }

    /** The first present value among keys, or null. */
    public String first(String... keys) {
        for (String k : keys) {
            if (has(k)) return fields.get(k);
        }
        return null;
    }

    public String str(String key) throws ApiError {
        String v = opt(key);
        if (v == null) throw ApiError.malformed("缺少参数 " + key);
        return v;
    }

    public double dbl(String key) throws ApiError {
        return parseDouble(key, str(key));
    }

    public Double optDbl(String... keys) throws ApiError {
        for (String k : keys) {
            if (has(k)) return parseDouble(k, fields.get(k));
        }
        return null;
    }

    public int integer(String key) throws ApiError {
        return (int) Math.round(dbl(key));
    }

    public Integer optInt(String... keys) throws ApiError {
        Double d = optDbl(keys);
        return d == null ? null : (int) Math.round(d);
    }

    public Long optLong(String... keys) throws ApiError {
        for (String k : keys) {
            if (has(k)) {
                try {
                    return Long.parseLong(fields.get(k).trim());
                } catch (NumberFormatException e) {
                    return (long) parseDouble(k, fields.get(k));
                }
            }
        }
        return null;
    }

    /** nowPage, at least 1; absent means 1. */
    public int page() throws ApiError {
        Integer p = optInt("nowPage");
        return p == null || p < 1 ? 1 : p;
    }

    private static double parseDouble(String key, String value) throws ApiError {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.malformed("参数 " + key + " 不是数字: " + value);
        }
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
