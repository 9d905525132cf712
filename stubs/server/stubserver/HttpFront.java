// Stand-in for the backend's HTTP front: routes {BASE}/api/v1/passenger/... and {BASE}/api/v1/common/... to the
// services, checks the `token` header on token/ paths and answers in the envelope of /work/scratch/protocol.md.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One handler for every path. POSTs under the API prefixes answer HTTP 200 with
 * {"code", "msg", "data"}; GETs serve uploaded files, the H5 pages and the /stub control paths.
 */
public class HttpFront implements HttpHandler {

    public static final String PASSENGER_PREFIX = "/api/v1/passenger/";
    public static final String COMMON_PREFIX = "/api/v1/common/";
    /** key prefix for routes under COMMON_PREFIX */
    public static final String COMMON = "common:";

    /** One endpoint. */
    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    /** One request as the services see it. */
    public static class Call {
        public final String path;
        public final Form form;
        /** the logged-in passenger, or null on paths that don't need one and got no valid token */
        public final Records.Passenger passenger;

        Call(String path, Form form, Records.Passenger passenger) {
            this.path = path;
            this.form = form;
            this.passenger = passenger;
        }

        /** The passenger, or 10010 when the request carried no valid token. */
        public Records.Passenger me() throws ApiError {
            if (passenger == null) throw new ApiError(ApiError.SESSION_INVALID, "请先登录");
            return passenger;
        }
    }

    private final State state;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Pages pages;
    private final StubServer server;
    volatile boolean verbose;

    HttpFront(StubServer server, State state) {
        this.server = server;
        this.state = state;
        this.pages = new Pages(state);
    }

    /** Registers a route under its path relative to the passenger prefix (or COMMON + the common path). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public Map<String, Route> routes() {
        return routes;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Form form = Form.parse(query, contentType, exchange.getRequestBody());
            if (path.startsWith(PASSENGER_PREFIX) || path.startsWith(COMMON_PREFIX)) {
                String token = exchange.getRequestHeaders().getFirst("token");
                answerApi(exchange, path, form, token);
            } else if (path.startsWith("/files/")) {
                byte[] bytes;
                synchronized (state) {
                    bytes = state.files.get(path.substring("/files/".length()));
                }
                if (bytes == null) bytes = Pages.placeholderImage(path);
                send(exchange, 200, Pages.contentType(path), bytes);
            } else if (path.startsWith("/stub/")) {
                Map<String, Object> result = new LinkedHashMap<>();
                try {
                    result.put("code", 200);
                    result.put("data", server.control(path.substring("/stub/".length()), form));
                } catch (ApiError e) {
                    result.put("code", e.code);
                    result.put("msg", e.getMessage());
                }
                sendJson(exchange, result);
            } else {
                String html = pages.page(path, form);
                if (html == null) {
                    send(exchange, 404, "text/html; charset=utf-8", pages.notFound(path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Map<String, Object> env = new HashMap<>();
            env.put("code", ApiError.MALFORMED);
            env.put("msg", "服务器内部错误: " + e);
            env.put("data", null);
            sendJson(exchange, env);
        } finally {
            exchange.close();
        }
    }

    private void answerApi(HttpExchange exchange, String path, Form form, String token) throws IOException {
        String key = path.startsWith(COMMON_PREFIX)
                ? COMMON + path.substring(COMMON_PREFIX.length())
                : path.substring(PASSENGER_PREFIX.length());
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            Route route = routes.get(key);
            if (route == null) throw new ApiError(ApiError.NOT_FOUND, "接口不存在: " + path);
            boolean needsLogin = key.startsWith("token/");
            Records.Passenger me = passenger(token, needsLogin);
            Object data = route.handle(new Call(key, form, me));
            env.put("code", 200);
            env.put("msg", "成功");
            env.put("data", data);
        } catch (ApiError e) {
            env.put("code", e.code);
            env.put("msg", e.getMessage());
            env.put("data", e.data);
        }
        if (verbose) {
            System.out.println("[stub] POST " + path + " " + form + " -> " + env.get("code") + " " + env.get("msg"));
        }
        sendJson(exchange, env);
    }

    /**
     * The passenger of a token. With required set, a missing or unknown token is 10010, a replaced
     * one 10011 and a banned account 10012; otherwise any of these gives null.
     */
    Records.Passenger passenger(String token, boolean required) throws ApiError {
        synchronized (state) {
            if (token == null || token.isEmpty()) {
                if (required) throw new ApiError(ApiError.SESSION_INVALID, "请先登录");
                return null;
            }
            String uuid = state.tokens.get(token);
            Records.Passenger p = uuid == null ? null : state.passengers.get(uuid);
            if (p == null) {
                if (!required) return null;
                if (state.replacedTokens.contains(token)) {
                    throw new ApiError(ApiError.SESSION_REPLACED, "您的账号已在其他设备登录，请重新登录");
                }
                throw new ApiError(ApiError.SESSION_INVALID, "登录已失效，请重新登录");
            }
            if (p.banned) {
                if (!required) return null;
                throw new ApiError(ApiError.ACCOUNT_FORBIDDEN, "您的账号已被禁用，请联系客服");
            }
            return p;
        }
    }

    private static void sendJson(HttpExchange exchange, Object body) throws IOException {
        byte[] bytes = JSON.toJSONString(body, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        send(exchange, 200, "application/json; charset=utf-8", bytes);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
