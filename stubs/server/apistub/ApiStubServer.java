// Stand-in for the movie API server, which can't be had: serves stubs/server/catalog.json over
// the paths that com.weldetra.data.repository.ApiService and ApiAppService declare.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists answer {"status", "msg", "datas"} with HTTP 200; a missing series, season, movie or link
 * answers its status 404 and a message in the same shape. Pages are 1-based (0 reads as 1).
 * View counts are kept in memory while the server runs.
 */
public final class ApiStubServer {

    public static final String DEFAULT_CATALOG = "stubs/server/catalog.json";
    private static final int DEFAULT_SIZE = 20;

    private static HttpServer server;
    private static JsonObject catalog;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final Pattern GENRE_MOVIES = Pattern.compile("/api/genres/(\\d+)/movies");
    private static final Pattern SERIES_SEASONS = Pattern.compile("/api/series/(\\d+)/seasons");
    private static final Pattern SEASON_EPISODES = Pattern.compile("/api/seasons/(\\d+)/episodes");
    private static final Pattern MOVIE_VIEWS = Pattern.compile("/api/movies/(\\d+)/views");
    private static final Pattern APP = Pattern.compile("/api/app/([^/]+)");

    /** Usage: ApiStubServer [port] [catalog file]; port 8089 and stubs/server/catalog.json by default. */
    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089, args.length > 1 ? args[1] : DEFAULT_CATALOG);
        System.out.println("API stand-in server on http://127.0.0.1:" + port + "/");
    }

    public static int start(int port) throws IOException {
        return start(port, DEFAULT_CATALOG);
    }

    /**
     * Serves the catalogue file on this machine's loopback; port 0 picks a free port. Returns the
     * port served on.
     */
    public static synchronized int start(int port, String catalogFile) throws IOException {
        stop();
        try (Reader reader = Files.newBufferedReader(Paths.get(catalogFile), StandardCharsets.UTF_8)) {
            catalog = GSON.fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ApiStubServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                try (InputStream in = exchange.getRequestBody()) {
                    params.putAll(parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                }
            }
            JsonElement answer;
            synchronized (ApiStubServer.class) {
                answer = route(exchange.getRequestMethod(), path, params);
            }
            if (answer == null) {
                send(exchange, 404, result(404, "Not found: " + path, new JsonArray()));
            } else {
                send(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, result(500, String.valueOf(e.getMessage()), new JsonArray()));
        }
    }

    private static JsonElement route(String method, String path, Map<String, String> params) {
        Matcher m;
        if ("GET".equals(method)) {
            if (path.equals("/api/genres")) {
                return page(catalog.getAsJsonArray("genres"), params, g -> true);
            }
            if (path.equals("/api/movies")) {
                return movies(params, mv -> true, null);
            }
            if (path.equals("/api/movies/premieres")) {
                return movies(params, mv -> flag(mv, "premiere"),
                        Comparator.comparing((JsonObject mv) -> mv.get("release_date").getAsString()).reversed());
            }
            if (path.equals("/api/movies/for-you")) {
                return movies(params, mv -> true,
                        Comparator.comparingLong((JsonObject mv) -> mv.get("views").getAsLong()).reversed());
            }
            if (path.equals("/api/movies/featured")) {
                return movies(params, mv -> flag(mv, "featured"), null);
            }
            if ((m = GENRE_MOVIES.matcher(path)).matches()) {
                long genreId = Long.parseLong(m.group(1));
                if (find("genres", genreId) == null) {
                    return result(404, "Genre not found", new JsonArray());
                }
                return movies(params, mv -> ids(mv.getAsJsonArray("genre_ids")).contains(genreId), null);
            }
            if (path.equals("/api/series")) {
                JsonArray all = new JsonArray();
                for (JsonElement e : catalog.getAsJsonArray("series")) {
                    all.add(seriesOut(e.getAsJsonObject()));
                }
                return page(all, params, s -> matchesQuery(s, params.get("q")));
            }
            if ((m = SERIES_SEASONS.matcher(path)).matches()) {
                long seriesId = Long.parseLong(m.group(1));
                JsonObject series = find("series", seriesId);
                if (series == null) {
                    return result(404, "Series not found", new JsonArray());
                }
                JsonArray all = new JsonArray();
                for (JsonElement e : catalog.getAsJsonArray("seasons")) {
                    JsonObject season = e.getAsJsonObject();
                    if (season.get("series_id").getAsLong() == seriesId) {
                        all.add(seasonOut(season, series));
                    }
                }
                return page(all, params, s -> matchesQuery(s, params.get("q")));
            }
            if ((m = SEASON_EPISODES.matcher(path)).matches()) {
                long seasonId = Long.parseLong(m.group(1));
                if (find("seasons", seasonId) == null) {
                    return result(404, "Season not found", new JsonArray());
                }
                JsonArray all = new JsonArray();
                for (JsonElement e : catalog.getAsJsonArray("episodes")) {
                    JsonObject episode = e.getAsJsonObject();
                    if (episode.get("season_id").getAsLong() == seasonId) {
                        JsonObject out = episode.deepCopy();
                        out.remove("season_id");
                        all.add(out);
                    }
                }
                return page(all, params, s -> matchesQuery(s, params.get("q")));
            }
            if ((m = APP.matcher(path)).matches()) {
                for (JsonElement e : catalog.getAsJsonArray("apps")) {
                    JsonObject app = e.getAsJsonObject();
                    if (app.get("id_app").getAsString().equals(m.group(1))) {
                        JsonObject out = new JsonObject();
                        out.add("package_app", app.get("package_app"));
                        return out;
                    }
                }
                return null;
            }
        } else if ("POST".equals(method)) {
            if ((m = MOVIE_VIEWS.matcher(path)).matches()) {
                JsonObject movie = find("movies", Long.parseLong(m.group(1)));
                if (movie == null) {
                    return result(404, "Movie not found", new JsonArray());
                }
                long views = movie.get("views").getAsLong() + 1;
                movie.addProperty("views", views);
                JsonObject out = new JsonObject();
                out.add("id", movie.get("id"));
                out.addProperty("views", views);
                JsonArray datas = new JsonArray();
                datas.add(out);
                return result(200, "View recorded", datas);
            }
            if (path.equals("/api/links/resolve")) {
                String play = resolve(params.get("link_play"));
                String download = resolve(params.get("link_download"));
                if (play == null || download == null) {
                    return result(404, "Link not found", new JsonArray());
                }
                JsonObject out = new JsonObject();
                out.addProperty("lan", params.get("lan"));
                out.addProperty("link_play", play);
                out.addProperty("link_download", download);
                JsonArray datas = new JsonArray();
                datas.add(out);
                return result(200, "OK", datas);
            }
        }
        return null;
    }

    /**
     * An empty or http link stays as it is; a "vault:" link is looked up among the catalogue's
     * streams. Null when it names no stream.
     */
    private static String resolve(String link) {
        if (link == null || link.isEmpty() || link.startsWith("http")) {
            return link == null ? "" : link;
        }
        if (link.startsWith("vault:")) {
            JsonElement stream = catalog.getAsJsonObject("streams").get(link.substring("vault:".length()));
            if (stream != null) {
                return stream.getAsString();
            }
        }
        return null;
    }

    private static JsonObject movies(Map<String, String> params, Predicate<JsonObject> selection,
                                     Comparator<JsonObject> order) {
        List<JsonObject> selected = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("movies")) {
            JsonObject movie = e.getAsJsonObject();
            if (selection.test(movie)) {
                selected.add(movie);
            }
        }
        if (order != null) {
            selected.sort(order);
        }
        JsonArray all = new JsonArray();
        for (JsonObject movie : selected) {
            all.add(movieOut(movie));
        }
        return page(all, params, mv -> matchesQuery(mv, params.get("q")));
    }

    /** The fields MovieModel reads: the genre ids become the genre names, the tab flags stay here. */
    private static JsonObject movieOut(JsonObject movie) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "img", "ori_name", "release_date", "created_date", "des", "tags", "views", "links"}) {
            out.add(key, movie.get(key));
        }
        List<String> names = new ArrayList<>();
        for (long genreId : ids(movie.getAsJsonArray("genre_ids"))) {
            JsonObject genre = find("genres", genreId);
            if (genre != null) {
                names.add(genre.get("name").getAsString());
            }
        }
        out.addProperty("genres", String.join(", ", names));
        out.addProperty("is_episode", false);
        return out;
    }

    private static JsonObject seriesOut(JsonObject series) {
        JsonObject out = series.deepCopy();
        long count = 0;
        for (JsonElement e : catalog.getAsJsonArray("seasons")) {
            if (e.getAsJsonObject().get("series_id").getAsLong() == series.get("id").getAsLong()) {
                count++;
            }
        }
        out.addProperty("num_season", count);
        return out;
    }

    private static JsonObject seasonOut(JsonObject season, JsonObject series) {
        JsonObject out = season.deepCopy();
        out.remove("series_id");
        long count = 0;
        for (JsonElement e : catalog.getAsJsonArray("episodes")) {
            if (e.getAsJsonObject().get("season_id").getAsLong() == season.get("id").getAsLong()) {
                count++;
            }
        }
        out.addProperty("num_episode", count);
        out.add("series", series.get("name"));
        return out;
    }

    /** Filters, then cuts out the asked page: page 0 or 1 is the first, size 0 means 20. */
    private static JsonObject page(JsonArray all, Map<String, String> params, Predicate<JsonObject> filter) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : all) {
            if (filter.test(e.getAsJsonObject())) {
                matching.add(e.getAsJsonObject());
            }
        }
        int page = Math.max(1, intParam(params, "page", 1));
        int size = intParam(params, "size", DEFAULT_SIZE);
        if (size <= 0) {
            size = DEFAULT_SIZE;
        }
        JsonArray datas = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(matching.size(), from + size); i++) {
            datas.add(matching.get((int) i));
        }
        return result(200, "OK", datas);
    }

    private static boolean matchesQuery(JsonObject item, String query) {
        if (query == null || query.trim().isEmpty()) {
            return true;
        }
        String q = query.trim().toLowerCase(Locale.ROOT);
        for (String key : new String[]{"name", "ori_name"}) {
            JsonElement value = item.get(key);
            if (value != null && !value.isJsonNull() && value.getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject result(int status, String msg, JsonArray datas) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("msg", msg);
        out.add("datas", datas);
        return out;
    }

    private static JsonObject find(String list, long id) {
        for (JsonElement e : catalog.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<Long> ids(JsonArray array) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : array) {
            ids.add(e.getAsLong());
        }
        return ids;
    }

    private static boolean flag(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value != null && value.getAsBoolean();
    }

    private static int intParam(Map<String, String> params, String key, int fallback) {
        String value = params.get(key);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
