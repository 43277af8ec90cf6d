package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend (the maker's server, not part of this app): an HTTP server on
 * 127.0.0.1 answering from stubs/backend/data.json. POST /scenicspot/list takes a
 * SearchScenicSpotDto and answers one page (pageIndex from 0, pageSize) of the spots that match
 * its fields (one left out does not filter) and whose title holds its keyword; GET /live answers
 * the live sources.
 */
public class StubBackend {

    public static final int PORT = 8866;

    public static HttpServer start(int port) throws IOException {
        JsonObject data;
        try (FileReader reader = new FileReader("stubs/backend/data.json", StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/scenicspot/list", exchange -> {
            JsonObject query = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            answer(exchange, findSpots(data.getAsJsonArray("spots"), query));
        });
        server.createContext("/live", exchange -> answer(exchange, data.getAsJsonArray("live")));
        server.start();
        return server;
    }

    private static JsonArray findSpots(JsonArray spots, JsonObject query) {
        String keyword = query.has("keyword") ? query.get("keyword").getAsString() : "";
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement element : spots) {
            JsonObject spot = element.getAsJsonObject();
            if (matches(spot, query, "tag") && matches(spot, query, "international") && matches(spot, query, "countryId")
                    && matches(spot, query, "userUpload") && spot.get("title").getAsString().contains(keyword)) {
                found.add(spot);
            }
        }
        int pageSize = query.get("pageSize").getAsInt();
        int from = query.get("pageIndex").getAsInt() * pageSize;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + pageSize, found.size()); i++) {
            page.add(found.get(i));
        }
        return page;
    }

    private static boolean matches(JsonObject spot, JsonObject query, String field) {
        JsonElement wanted = query.get(field);
        return wanted == null || wanted.isJsonNull() || wanted.equals(spot.get(field));
    }

    private static void answer(HttpExchange exchange, JsonArray body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
