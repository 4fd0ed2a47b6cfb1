// Stand-in for the app's unreachable server (a test/run double): an HTTP server on the JDK's
// com.sun.net.httpserver that answers the app's POST /home-api/api/app/<path> calls from the
// in-memory Store, wrapping results as {"status":200,"msg":"...","data":...}, and serves
// uploaded files back under /home-api/files/.
package com.garriro.energyhome.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** Handles one call: returns the reply's data (null for none) or throws ApiException. */
    public interface Api {
        Object handle(Request r) throws ApiException;
    }

    static final String API = "/home-api/api/app/";
    static final String FILES = "/home-api/files/";

    private final Store store = new Store();
    private final SmsGateway sms = new SmsGateway();
    private final Map<String, Api> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private final Map<Class<?>, Object> parts = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        // Every area of calls registers its routes here.
        AccountApi.register(s);
        IndexApi.register(s);
        GoodsApi.register(s);
        MineApi.register(s);
        RecordsApi.register(s);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext(API, s::api);
        s.http.createContext(FILES, s::file);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    /** The state of one area of calls (made on first use), so that other areas can reach it. */
    public synchronized <T> T part(Class<T> type, java.util.function.Supplier<T> make) {
        // Not computeIfAbsent: making one part may make another (ContentData makes GoodsData).
        Object part = parts.get(type);
        if (part == null) {
            part = make.get();
            parts.put(type, part);
        }
        return type.cast(part);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.url());
    }

    /** Serves path (the part after /home-api/api/app/) with the handler. */
    public void route(String path, Api handler) {
        routes.put(path, handler);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public Store store() { return store; }

    public SmsGateway sms() { return sms; }

    /** A JSON object from key, value, key, value, … */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A list reply: {list, totalPages}. */
    public static Map<String, Object> page(List<?> rows) {
        return obj("list", rows, "totalPages", 1);
    }

    /** The rows of page r.page (0-based) of r.size (10 when absent), with totalPages. */
    public static Map<String, Object> page(Request r, List<?> rows) throws ApiException {
        int size, page;
        try {
            size = r.str("size").isEmpty() ? 10 : Integer.parseInt(r.str("size"));
            page = r.str("page").isEmpty() ? 0 : Integer.parseInt(r.str("page"));
        } catch (NumberFormatException e) {
            throw new ApiException("分页参数错误");
        }
        if (size < 1 || page < 0) throw new ApiException("分页参数错误");
        int from = (int) Math.min(rows.size(), (long) page * size), to = Math.min(rows.size(), from + size);
        return obj("list", new ArrayList<>(rows.subList(from, to)), "totalPages", Math.max(1, (rows.size() + size - 1) / size));
    }

    /** The user the body names under key, or else the caller. */
    static Store.User userOrCaller(Store store, Request r, String key) throws ApiException {
        String uid = r.str(key);
        Store.User u = uid.isEmpty() ? r.user() : store.user(uid);
        if (u == null) throw new ApiException("用户不存在");
        return u;
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, Object> reply;
        try {
            Api handler = routes.get(ex.getRequestURI().getPath().substring(API.length()));
            if (handler == null) throw new ApiException(404, "接口不存在");
            Request r = request(ex);
            Object data;
            synchronized (store) {
                data = handler.handle(r);
            }
            reply = obj("status", 200, "msg", "操作成功");
            if (data != null) reply.put("data", data);
        } catch (ApiException e) {
            reply = obj("status", e.status, "msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = obj("status", 500, "msg", "服务器错误: " + e);
        }
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private Request request(HttpExchange ex) throws IOException, ApiException {
        String token = ex.getRequestHeaders().getFirst("token");
        token = token == null ? "" : token.trim();
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = host == null ? url() : "http://" + host;
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body = new JsonObject();
        byte[] fileBytes = null;
        String fileName = null;
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (byte[] part : split(raw, boundary.getBytes(StandardCharsets.ISO_8859_1))) {
                int end = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
                if (end < 0) continue;
                String head = new String(part, 0, end, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(part, end + 4, part.length - 2); // drop trailing CRLF
                String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    if (name.equals("file")) {
                        fileBytes = content;
                        fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                    }
                } else {
                    body.addProperty(name, new String(content, StandardCharsets.UTF_8));
                }
            }
        } else if (raw.length > 0) {
            try {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiException("请求体不是JSON对象");
            }
        }
        return new Request(body, token, store.userByToken(token), fileBytes, fileName, base);
    }

    private void file(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring(FILES.length());
        byte[] bytes = store.file(key);
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = URLConnection.guessContentTypeFromName(key);
            send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The pieces of data between occurrences of the boundary, each without its leading CRLF. */
    private static List<byte[]> split(byte[] data, byte[] boundary) {
        List<byte[]> parts = new ArrayList<>();
        int at = indexOf(data, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2; // skip boundary and CRLF (or the closing "--")
            int next = indexOf(data, boundary, start);
            if (next < 0) break;
            parts.add(Arrays.copyOfRange(data, start, next));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }
}
