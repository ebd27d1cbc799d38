// Stand-in for the app's backend (POST http://HOST/api/<Name>), written from the app's code
// (http/Api.kt, http/LogInterceptor.java, http/ResponseCode.java, ui/model, the view models). JDK + Gson only.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地替身服务器。命令行：java -cp gson.jar:classes stub.server.StubServer 8080；测试里：StubServer.start(0)。
 * 接口一律 HTTP 200 + {"status","message","data"}；上传的图片由 GET /files/名字 取回，分享页为 GET /share/作品id。
 */
public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, String> LAST_SMS = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final ExecutorService pool;
    final Backend backend;

    private StubServer(HttpServer http, ExecutorService pool, Backend backend) {
        this.http = http;
        this.pool = pool;
        this.backend = backend;
    }

    /** 在 127.0.0.1:port 启动（0 = 随机端口），并载入种子数据。 */
    public static StubServer start(int port) throws IOException {
        Backend b = new Backend();
        b.loadSeed(Backend.findSeed());
        HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        StubServer s = new StubServer(h, pool, b);
        h.createContext("/", s::serve);
        h.setExecutor(pool);
        h.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** 设置 AppUpdate 提供的新版本（null = 无更新，默认）；app_id 须高于请求头 Client-Version 才会下发。 */
    public void setAppUpdate(String appId, String desc, String downloadUrl) {
        backend.appUpdate = appId == null ? null : new String[]{appId, desc, downloadUrl};
    }

    /** 最近一次发给该手机号的验证码（测试用），没有则 null。 */
    public static String lastSmsCode(String mobile) { return LAST_SMS.get(mobile); }

    static void sms(String mobile, String code) {
        LAST_SMS.put(mobile, code);
        System.out.println("[sms] " + mobile + " -> " + code);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("stub server on " + s.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
            if (path.startsWith("/api/")) {
                Req r = new Req();
                r.base = base;
                r.token = ex.getRequestHeaders().getFirst("Access-Token");
                r.clientVersion = ex.getRequestHeaders().getFirst("Client-Version");
                r.query = parseQuery(ex.getRequestURI().getRawQuery());
                byte[] body = ex.getRequestBody().readAllBytes();
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                Backend.Result res;
                try {
                    if (ct != null && ct.toLowerCase().startsWith("multipart/form-data")) {
                        r.parts = Multipart.parse(body, ct);
                        r.body = new JsonObject();
                    } else {
                        String s = new String(body, StandardCharsets.UTF_8).trim();
                        r.body = s.isEmpty() ? new JsonObject() : GSON.fromJson(s, JsonObject.class);
                        if (r.body == null) r.body = new JsonObject();
                    }
                    res = backend.handle(path.substring(5), r);
                } catch (RuntimeException e) {
                    res = new Backend.Result(Backend.ERR, "参数错误", null);
                }
                Map<String, Object> env = new LinkedHashMap<>();
                env.put("status", res.status);
                env.put("message", res.message);
                env.put("data", res.data);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                Backend.Blob f = backend.file(path.substring(7));
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, f.type, f.bytes);
            } else if (path.startsWith("/share/")) {
                String html = backend.sharePage(path.substring(7), base);
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "作品不存在" : html).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "text/plain; charset=utf-8", "stub server".getBytes());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "error".getBytes());
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** 一次请求：JSON 体（空体按 {}）、multipart 各部分、查询参数、令牌与访问地址。 */
    static final class Req {
        JsonObject body;
        List<Part> parts = new ArrayList<>();
        Map<String, String> query;
        String token, base, clientVersion;

        /** 文本值：JSON 体、表单文本部分、查询参数依次找。 */
        String str(String k) {
            if (body.has(k) && !body.get(k).isJsonNull()) {
                return body.get(k).isJsonPrimitive() ? body.get(k).getAsString() : body.get(k).toString();
            }
            for (Part p : parts) if (p.filename == null && p.name.equals(k)) return p.text();
            return query.get(k);
        }

        String s(String k) {
            String v = str(k);
            return v == null ? "" : v.trim();
        }

        int num(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        List<String> texts(String name) {
            List<String> l = new ArrayList<>();
            for (Part p : parts) if (p.filename == null && p.name.equals(name)) l.add(p.text().trim());
            return l;
        }

        List<Part> files() {
            List<Part> l = new ArrayList<>();
            for (Part p : parts) if (p.filename != null) l.add(p);
            return l;
        }
    }

    static final class Part {
        String name, filename, type;
        byte[] bytes;

        String text() { return new String(bytes, StandardCharsets.UTF_8); }
    }

    /** multipart/form-data 解析：按 boundary 切分，读 Content-Disposition 的 name / filename。 */
    static final class Multipart {
        static List<Part> parse(byte[] b, String contentType) {
            String boundary = null;
            for (String s : contentType.split(";")) {
                s = s.trim();
                if (s.toLowerCase().startsWith("boundary=")) boundary = s.substring(9).replace("\"", "");
            }
            if (boundary == null) throw new IllegalArgumentException("no boundary");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            List<Part> parts = new ArrayList<>();
            int pos = indexOf(b, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
                start = skipCrlf(b, start);
                int next = indexOf(b, delim, start);
                if (next < 0) break;
                int end = next;
                if (end >= 2 && b[end - 2] == '\r' && b[end - 1] == '\n') end -= 2;
                int hdrEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (hdrEnd >= 0 && hdrEnd <= end) {
                    String headers = new String(b, start, hdrEnd - start, StandardCharsets.UTF_8);
                    Part p = new Part();
                    for (String line : headers.split("\r\n")) {
                        String l = line.toLowerCase();
                        if (l.startsWith("content-disposition:")) {
                            p.name = param(line, "name");
                            p.filename = param(line, "filename");
                        } else if (l.startsWith("content-type:")) {
                            p.type = line.substring(13).trim();
                        }
                    }
                    int from = hdrEnd + 4;
                    p.bytes = java.util.Arrays.copyOfRange(b, from, Math.max(from, end));
                    if (p.name != null) parts.add(p);
                }
                pos = next;
            }
            return parts;
        }

        private static String param(String header, String key) {
            for (String s : header.split(";")) {
                s = s.trim();
                if (s.startsWith(key + "=")) {
                    String v = s.substring(key.length() + 1);
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                    return v;
                }
            }
            return null;
        }

        private static int skipCrlf(byte[] b, int i) {
            return i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n' ? i + 2 : i;
        }

        private static int indexOf(byte[] b, byte[] pat, int from) {
            outer:
            for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
