package cn.cytara.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's API server, for the tests and the start command; no part of the app.
 * On the loopback at base_url's port, one request at a time: the catalogue comes from a JSON file,
 * the files beside it are served under /files/, and users, tokens, collections and comments are
 * kept in memory. User-only calls without a valid "token" header answer 10008.
 */
public class ApiServer {

    private final JsonObject catalogue;
    private final File folder;
    private final HttpServer server;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Set<String>> collects = new HashMap<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();

    public ApiServer(File dataFile) throws IOException {
        catalogue = new JsonParser().parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        folder = dataFile.getAbsoluteFile().getParentFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8866), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** With the catalogue that ships beside this file. */
    public static ApiServer start() throws IOException {
        return new ApiServer(new File("stubs/server/data.json"));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.startsWith("/files/")) {
            body = Files.readAllBytes(new File(folder, new File(path).getName()).toPath());
            exchange.sendResponseHeaders(200, body.length);
        } else {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            body = answer(path, params, exchange.getRequestHeaders().getFirst("token")).toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> params, String token) {
        String phone = token == null ? null : tokens.get(token);
        String id = params.get("id");
        switch (path) {
            case "/user/login":
                String number = params.get("phone");
                JsonObject user = users.computeIfAbsent(number, k -> new JsonObject());
                user.addProperty("phone", number);
                user.addProperty("nickname", "用户" + number.substring(Math.max(0, number.length() - 4)));
                String newToken = UUID.randomUUID().toString();
                tokens.put(newToken, number);
                JsonObject signedIn = user.deepCopy();
                signedIn.addProperty("token", newToken);
                return reply(0, "登录成功", signedIn);
            case "/category/all":
                return reply(0, "成功", catalogue.get("categories"));
            case "/vip/lists":
                return reply(0, "成功", catalogue.get("vip"));
            case "/course/details":
                for (JsonElement course : catalogue.getAsJsonArray("courses")) {
                    if (course.getAsJsonObject().get("id").getAsString().equals(id)) {
                        JsonObject details = course.getAsJsonObject().deepCopy();
                        details.addProperty("collect", phone != null && collectsOf(phone).contains("2:" + id));
                        JsonArray list = new JsonArray();
                        commentsOf(id).forEach(list::add);
                        details.add("comments", list);
                        return reply(0, "成功", details);
                    }
                }
                return reply(20001, "课程不存在", null);
        }
        if (phone == null) return reply(10008, "请先登录", null);
        String key = params.get("type") + ":" + params.get("keyId");
        switch (path) {
            case "/user/signOut":
                tokens.remove(token);
                return reply(0, "已退出", null);
            case "/user/withdraw":
                users.remove(phone);
                tokens.values().removeIf(phone::equals);
                collects.remove(phone);
                comments.values().forEach(list -> list.removeIf(c -> phone.equals(c.getAsJsonObject("user").get("phone").getAsString())));
                return reply(0, "账号已注销", null);
            case "/user/collect":
                return collectsOf(phone).add(key) ? reply(0, "收藏成功", null) : reply(30011, "已收藏过", null);
            case "/user/cancelCollect":
                return collectsOf(phone).remove(key) ? reply(0, "已取消收藏", null) : reply(30014, "未收藏", null);
            case "/course/comment":
                String content = params.get("content");
                JsonObject comment = new JsonObject();
                comment.addProperty("content", content);
                comment.add("user", users.get(phone).deepCopy());
                commentsOf(params.get("courseId")).add(0, comment);
                return reply(0, "评价成功", null);
        }
        return reply(404, "没有这个接口", null);
    }

    private Set<String> collectsOf(String phone) {
        return collects.computeIfAbsent(phone, k -> new HashSet<>());
    }

    private List<JsonObject> commentsOf(String courseId) {
        return comments.computeIfAbsent(courseId, k -> new ArrayList<>());
    }

    private static JsonObject reply(int stateCode, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("stateCode", stateCode);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : form == null ? new String[0] : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }
}
