/*
 * Stand-in for the chat plug-in's API server, which cannot be had here: a small HTTP server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver) that keeps users, each user's chats, the languages
 * and each channel's profile schemas as the JSON it is given, and answers the calls of the plug-in's
 * API client (com.dordavel.channel.plugin.android.global.Api) on them; it counts the events of
 * marketing messages. The caller is the user named by the X-User-Id header. A test starts it and
 * points the client at getUrl() with the system property "channel.api.url".
 */
package stubs.channel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelApiServer {
    private final HttpServer server;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, List<JsonObject>> userChats = new HashMap<>();
    private final Map<String, JsonArray> profileSchemas = new HashMap<>();
    private JsonArray languages = new JsonArray();
    private final Map<String, Integer> marketingEvents = new HashMap<>();

    public ChannelApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds or replaces a user, a JSON object with an "id". */
    public synchronized void putUser(String json) {
        JsonObject user = new JsonParser().parse(json).getAsJsonObject();
        users.put(user.get("id").getAsString(), user);
    }

    /** Adds a chat, a JSON object with an "id", to the user's chats. */
    public synchronized void putUserChat(String userId, String json) {
        userChats.computeIfAbsent(userId, id -> new ArrayList<>()).add(new JsonParser().parse(json).getAsJsonObject());
    }

    public synchronized void setLanguages(String jsonArray) {
        languages = new JsonParser().parse(jsonArray).getAsJsonArray();
    }

    public synchronized void setProfileSchemas(String channelId, String jsonArray) {
        profileSchemas.put(channelId, new JsonParser().parse(jsonArray).getAsJsonArray());
    }

    public synchronized JsonObject getUser(String userId) {
        return users.get(userId);
    }

    public synchronized List<JsonObject> getUserChats(String userId) {
        return new ArrayList<>(userChats.getOrDefault(userId, new ArrayList<>()));
    }

    /** How many times the event ("view", "click") of the marketing message was sent. */
    public synchronized int getMarketingEventCount(String type, String id, String event) {
        return marketingEvents.getOrDefault(type + "/" + id + "/" + event, 0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().substring("/app/".length()).split("/");
        String userId = exchange.getRequestHeaders().getFirst("X-User-Id");
        JsonObject user = userId != null ? users.get(userId) : null;

        if (method.equals("GET") && path[0].equals("languages")) {
            send(exchange, 200, languages);
        } else if (method.equals("GET") && path[0].equals("channels") && path.length == 3 && path[2].equals("profile-schemas")) {
            JsonObject response = new JsonObject();
            response.add("profileSchemas", profileSchemas.getOrDefault(path[1], new JsonArray()));
            send(exchange, 200, response);
        } else if (user == null) {
            send(exchange, 401, error("unknown user"));
        } else if (path[0].equals("users") && path.length == 2 && path[1].equals("me") && method.equals("PATCH")) {
            JsonObject fields = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            fields.entrySet().forEach(field -> user.add(field.getKey(), field.getValue()));
            send(exchange, 200, user);
        } else if (path[0].equals("users") && path.length == 3 && path[2].equals("pop-up") && method.equals("DELETE")) {
            user.remove("popUpChatId");
            send(exchange, 200, user);
        } else if (path[0].equals("marketing") && path.length == 4 && method.equals("POST")) {
            marketingEvents.merge(path[1] + "/" + path[2] + "/" + path[3], 1, Integer::sum);
            send(exchange, 200, new JsonObject());
        } else if (path[0].equals("user-chats")) {
            handleUserChats(exchange, method, path, userChats.computeIfAbsent(userId, id -> new ArrayList<>()));
        } else {
            send(exchange, 404, error("no such call"));
        }
    }

    private void handleUserChats(HttpExchange exchange, String method, String[] path, List<JsonObject> chats) throws IOException {
        if (method.equals("GET") && path.length == 1) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            int offset = Integer.parseInt(query.getOrDefault("since", "0"));
            int limit = Integer.parseInt(query.getOrDefault("limit", "30"));
            List<JsonObject> sorted = new ArrayList<>(chats);
            sorted.sort(Comparator.comparingLong((JsonObject chat) -> chat.has("updatedAt") ? chat.get("updatedAt").getAsLong() : 0).reversed());

            JsonArray page = new JsonArray();
            sorted.subList(Math.min(offset, sorted.size()), Math.min(offset + limit, sorted.size())).forEach(page::add);
            JsonObject response = new JsonObject();
            response.add("userChats", page);
            if (offset + limit < sorted.size()) {
                response.addProperty("next", String.valueOf(offset + limit));
            }
            send(exchange, 200, response);
        } else if (method.equals("PUT") && path.length == 2 && path[1].equals("read-all")) {
            chats.forEach(chat -> chat.addProperty("alert", 0));
            send(exchange, 200, new JsonObject());
        } else {
            JsonObject chat = path.length > 1 ? chats.stream().filter(it -> it.get("id").getAsString().equals(path[1])).findFirst().orElse(null) : null;
            if (chat == null) {
                send(exchange, 404, error("no such chat"));
            } else if (method.equals("PUT") && path.length == 3 && path[2].equals("read")) {
                chat.addProperty("alert", 0);
                send(exchange, 200, chat);
            } else if (method.equals("DELETE") && path.length == 2) {
                chats.remove(chat);
                send(exchange, 200, new JsonObject());
            } else {
                send(exchange, 404, error("no such call"));
            }
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
