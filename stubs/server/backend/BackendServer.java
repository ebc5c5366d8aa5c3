/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on loopback (the
 * JDK's com.sun.net.httpserver) with its state in memory. What is stored is what comes back; a
 * sign-in checks the password that was registered. Endpoints come in with the jobs that call them;
 * the app reaches it through the "backend.url" setting (see AppController.getRequestQueue).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {

    /**
     * One request as the handlers see it: path, method, form and query values (a multipart file
     * part gives its file name there, and its bytes under files), headers.
     */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, byte[]> files;
        public final String authorization;

        Call(String method, String path, Map<String, String> params, Map<String, byte[]> files, String authorization) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.files = files;
            this.authorization = authorization;
        }

        public String param(String name) {
            return params.get(name);
        }

        // The path's segment at this index ("/api/myapp/<id>/api": 3 is the id), for routes with "*" in the middle.
        public String pathSegment(int index) {
            return path.split("/")[index];
        }

        /** The path's last segment: the id that a "<parent>/*" route answers for. */
        public String pathId() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    static final String ARRAY_REPLY = "__array_reply";
    /** A handler that answers with a file (a PDF) puts its text, one char a byte, under RAW_REPLY. */
    static final String RAW_REPLY = "__raw_reply";

    interface Handler {
        JSONObject handle(Call call) throws JSONException;
    }

    /** A registered user: the form values given at registration, with its tokens. */
    static final class User {
        final Map<String, String> fields = new ConcurrentHashMap<>();
        final String uid;
        final String token;

        User(int uid) {
            this.uid = String.valueOf(uid);
            this.token = UUID.randomUUID().toString();
        }
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    final Map<String, User> usersByName = new ConcurrentHashMap<>();

    /** Every registered user once: usersByName holds each under the username and the email. */
    java.util.Set<User> users() {
        return new java.util.HashSet<>(usersByName.values());
    }
    final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    final Map<String, User> usersByBearer = new ConcurrentHashMap<>();
    /** What the areas' endpoints have stored, by the area's own keys. */
    public final Map<String, Object> store = new ConcurrentHashMap<>();
    /** Uploaded files, by the name the area that took them stored them under. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Requests received, in order ("METHOD path"), for the start command and the tests. */
    public final java.util.List<String> log = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        Auth.register(this);
        Address.register(this);
        Account.register(this);
        Withdrawal.register(this);
        Web.register(this);
        Ppob.register(this);
        Invoice.register(this);
        Orders.register(this);
        OrderSell.register(this);
        Shipping.register(this);
        Courier.register(this);
        Wallet.register(this);
        Membership.register(this);
        Discounts.register(this);
        Points.register(this);
        Components.register(this);
        Lists.register(this);
        Variants.register(this);
        Ctas.register(this);
        Home.register(this);
        Chat.register(this);
        Reply.register(this);
        MyAppApi.register(this);
        Sliders.register(this);
        Drivers.register(this);
        Members.register(this);
        Forms.register(this);
        AdminRegions.register(this);
        MyApps.register(this);
        ChatFiles.register(this);
        ListImages.register(this);
        Icons.register(this);
        AppImages.register(this);
        Partners.register(this);
        Admins.register(this);
        Reports.register(this);
        AppView.register(this);
        QrScan.register(this);
        Intro.register(this);
        Pages.register(this);
        Feed.register(this);
        Discussions.register(this);
        Reviews.register(this);
        Templates.register(this);
        Publish.register(this);
        AppKeys.register(this);
        Plugins.register(this);
        Products.register(this);
        AppHub.register(this);
        Segments.register(this);
        Realtime.register(this);
    }

    /** Starts the server on the given port of 127.0.0.1 (0 takes a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        backend.realtime = new Realtime();
        return backend;
    }

    /** The real-time service started beside it; its address is the app's "realtime.url" setting. */
    Realtime realtime;

    public String realtimeUrl() {
        return "http://127.0.0.1:" + realtime.port;
    }

    /** The value for the app's "backend.url" setting: scheme, host and port of this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        realtime.stop();
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The old API's failure reply, whose error_msg the app shows. */
    /** The rows of one page (from 1) of a paged list, size rows a page: current_page, last_page and data. */
    static JSONObject page(java.util.List<JSONObject> rows, int page, int size) throws JSONException {
        return new JSONObject().put("current_page", page).put("last_page", Math.max(1, (rows.size() + size - 1) / size))
                .put("data", new org.json.JSONArray(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size))));
    }

    static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("error", true).put("error_msg", message);
    }

    /** The backend's clock: Western Indonesia time, the zone the app reads its times in (DateUtils.SERVER_TIME_ZONE). */
    static final java.time.ZoneId ZONE = java.time.ZoneId.of("Asia/Jakarta");

    /** Now on the backend's clock, in the given pattern ("yyyy-MM-dd HH:mm:ss"). */
    static String now(String pattern) {
        return java.time.LocalDateTime.now(ZONE).format(java.time.format.DateTimeFormatter.ofPattern(pattern, java.util.Locale.US));
    }

    static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** Keeps a file part under the given name and its file's extension; returns that name, or null without bytes. */
    String keepFile(String name, Call call, String part) {
        byte[] bytes = call.files.get(part);
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        String fileName = call.param(part);
        String stored = name + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
        files.put(stored, bytes);
        return stored;
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The signed-in user a call is for: its Bearer token, or its "token" value. */
    User caller(Call call) {
        if (call.authorization != null && call.authorization.startsWith("Bearer ")) {
            return usersByBearer.get(call.authorization.substring(7).trim());
        }
        String token = call.param("token");
        return token == null ? null : usersByToken.get(token);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = readAll(exchange.getRequestBody());
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(raw, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim(), params, files);
        }
        log.add(exchange.getRequestMethod() + " " + path);
        Handler handler = routes.get(path);
        byte[] file = this.files.get(path.substring(path.lastIndexOf('/') + 1));
        if (handler == null && file != null && "GET".equals(exchange.getRequestMethod())) {
            // A stored file (an upload, an image of a catalogue, a build) is served by its name under any folder; a type the JDK can't name goes as bytes.
            exchange.getResponseHeaders().set("Content-Type", java.util.Objects.requireNonNullElse(java.net.URLConnection.guessContentTypeFromName(path), "application/octet-stream"));
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        if (handler == null && path.lastIndexOf('/') > 0) {
            // "/a/b/*" answers /a/b/<id>: the handler reads the id from the call's path
            handler = routes.get(path.substring(0, path.lastIndexOf('/')) + "/*");
        }
        if (handler == null) {
            handler = wildcardRoute(path);
        }
        int status;
        String reply;
        boolean pdf = false;
        if (handler == null) {
            status = 404;
            reply = "{\"error\":true,\"error_msg\":\"unknown endpoint " + path + "\"}";
        } else {
            try {
                JSONObject json;
                // one call at a time, as a database's transactions keep the stores whole
                synchronized (this) {
                    json = handler.handle(new Call(exchange.getRequestMethod(), path, params, files,
                            exchange.getRequestHeaders().getFirst("Authorization")));
                }
                status = json.optInt("status_code", 200);
                json.remove("status_code");
                // A handler that answers with a bare JSON array puts it under ARRAY_REPLY.
                reply = json.has(ARRAY_REPLY) ? json.get(ARRAY_REPLY).toString() : json.toString();
                if (json.has(RAW_REPLY)) {
                    pdf = true;
                    reply = json.getString(RAW_REPLY);
                }
            } catch (JSONException e) {
                status = 500;
                reply = "{\"error\":true,\"error_msg\":\"" + e.getMessage() + "\"}";
            }
        }
        byte[] bytes = pdf ? reply.getBytes(StandardCharsets.ISO_8859_1) : reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", pdf ? "application/pdf" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // A route whose "*" segments stand for any one segment of the path ("/api/myapp/*/api"), the one with fewest "*".
    private Handler wildcardRoute(String path) {
        String[] segments = path.split("/", -1);
        Handler best = null;
        int bestWildcards = Integer.MAX_VALUE;
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] pattern = route.getKey().split("/", -1);
            if (pattern.length != segments.length || !route.getKey().contains("*")) {
                continue;
            }
            int wildcards = 0;
            boolean matches = true;
            for (int i = 0; i < pattern.length && matches; i++) {
                if (pattern[i].equals("*")) {
                    wildcards++;
                } else {
                    matches = pattern[i].equals(segments[i]);
                }
            }
            if (matches && wildcards < bestWildcards) {
                best = route.getValue();
                bestWildcards = wildcards;
            }
        }
        return best;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body on its boundary: text parts go to params, file parts to files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        // ISO-8859-1 keeps one char a byte, so offsets in the text are offsets in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (int start = text.indexOf(delimiter); start >= 0; ) {
            int headersStart = start + delimiter.length() + 2;
            int next = text.indexOf("\r\n" + delimiter, headersStart);
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = text.substring(headersStart, headersEnd);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            if (name != null && fileName != null) {
                params.put(name, fileName);
                files.put(name, content);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next + 2;
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the stand-in alone: java backend.BackendServer [port]. */
    public static void main(String[] args) throws Exception {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in on " + backend.baseUrl());
    }
}
