package com.solmelio.gansu.stub;

import com.google.gson.Gson;
import com.solmelio.gansu.common.net.client.RequestConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the portal server: an HTTP server on 127.0.0.1 with in-memory data seeded from
 * stubs/seed.json, serving stubs/static and uploads. config() sends every request of the DAOs here.
 */
public class PortalStub {
    private static final Gson GSON = new Gson();
    private static final Path STATIC = Path.of("stubs/static");
    private final HttpServer server;
    private final Map<String, Object> seed = read("../seed.json");
    private final Map<String, Object> channels = read("json/channel.json");
    private final Map<String, Object> site = read("json/config/site.sitejson");
    private final Map<String, Map<String, String>> boards = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Set<String> subscriptions = new HashSet<>();
    private int nextId = 1;
    public volatile int openApps;

    public PortalStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public RequestConfig config() {
        int port = server.getAddress().getPort();
        return new RequestConfig(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build()).build())).build());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        var uri = exchange.getRequestURI();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = exchange.getRequestBody().readAllBytes();
        var params = form(type.contains("urlencoded") ? new String(body, UTF_8) : uri.getRawQuery());
        String[] api = uri.getPath().replaceFirst("^/\\w+api/api/", "").split("(?<=Borad)/", 2);
        String id = api.length > 1 ? api[1] : params.get("id");
        var answer = new HashMap<String, Object>(Map.of("_success", true));
        switch (api[0]) {
            case "app/image/upload" -> {
                uploads.put("/upload/" + nextId, filePart(body, type));
                answer.put("url", "https://portal.example/upload/" + nextId++);
            }
            case "addAppMessageBorad" -> {
                params.put("id", String.valueOf(nextId++));
                boards.put(params.get("id"), params);
            }
            case "editAppMessageBorad" -> answer(answer, "data", boards.computeIfPresent(id, (key, message) -> {
                message.putAll(params);
                return message;
            }));
            case "deleteAppMessageBorad" -> answer(answer, "data", boards.remove(id));
            case "getAppMessageBoradContent" -> answer(answer, "data", boards.get(id));
            case "getAppMessageBoradList", "getAppMessageBoradSearchList" -> {
                var messages = new ArrayList<>(boards.values());
                Collections.reverse(messages);
                String keyword = api[0].contains("Search") ? params.get("keyword") : "";
                messages.removeIf(m -> !(m.get("title") + " " + m.get("content")).contains(keyword));
                answer.put("list", messages);
            }
            case "appMessageBoradStatistics" -> answer.put("total", boards.size());
            case "config/site/getSiteInfo" -> answer.putAll(site);
            case "config/channel/getChannelList" -> answer.putAll(channels);
            case "config/channel/getChannelById" -> answer(answer, "data", find(channels, "id", id));
            case "config/channel/getChildChannelListByCode" -> {
                var channel = find(channels, "code", params.get("code"));
                answer(answer, "children", channel == null ? null : channel.get("children"));
            }
            case "config/appTpl/getClienttplData" -> answer.put("data", seed.get("theme"));
            case "member/subscribe" -> answer(answer, "data",
                    subscriptions.add(params.get("userId") + "/" + params.get("channelId")) ? params : null);
            case "integral/detail/list", "integral/user/query" -> {
                var records = new ArrayList<>((List<Map<String, Object>>) seed.get("points"));
                records.removeIf(record -> !record.get("userId").equals(params.get("userId")));
                answer.put("list", records);
                answer.put("total", records.stream().mapToDouble(record -> (Double) record.get("points")).sum());
            }
            case "operation/statistics/openApp" -> openApps++;
            default -> {
                if (seed.containsKey(api[0])) {
                    answer.put("list", seed.get(api[0]));
                } else {
                    var file = STATIC.resolve(api[0].substring(1));
                    var bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : uploads.get(api[0]);
                    send(exchange, bytes);
                    return;
                }
            }
        }
        send(exchange, GSON.toJson(answer).getBytes(UTF_8));
    }

    private static void answer(Map<String, Object> answer, String key, Object value) {
        answer.put(key, value);
        if (value == null) {
            answer.put("_success", false);
            answer.put("_message", "refused");
        }
    }

    private static Map<String, Object> find(Map<String, Object> parent, String key, String value) {
        for (Map<String, Object> channel : (List<Map<String, Object>>) parent.getOrDefault("list", parent.get("children"))) {
            Map<String, Object> found = String.valueOf(channel.get(key)).equals(value) ? channel : find(channel, key, value);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static byte[] filePart(byte[] body, String type) {
        String text = new String(body, ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"file\"")) + 4;
        return text.substring(start, text.indexOf("\r\n--" + type.split("boundary=")[1], start)).getBytes(ISO_8859_1);
    }

    private static Map<String, String> form(String query) {
        HttpUrl url = HttpUrl.get("http://form/?" + Objects.toString(query, ""));
        Map<String, String> map = new HashMap<>();
        url.queryParameterNames().forEach(name -> map.put(name, url.queryParameter(name)));
        return map;
    }

    private static Map<String, Object> read(String file) throws IOException {
        return GSON.fromJson(Files.readString(STATIC.resolve(file)), Map.class);
    }

    private static void send(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            exchange.getResponseBody().write(bytes);
        }
        exchange.close();
    }
}
