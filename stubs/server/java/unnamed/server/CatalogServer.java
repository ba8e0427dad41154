package unnamed.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A small replacement for the app's own server, which can't be had: it is not part of the app
 * and is built only with the tests. Plain Java on the JDK's HTTP server, listening on 127.0.0.1.
 * It answers the calls that the app's request classes make ({@code /api/<method>}, parameters
 * form-encoded in the query or a POST body), computing each answer from the catalog file
 * {@code catalog.tsv} beside this class, and keeps what users change (their social links) in
 * memory. Answers are {@code {"error": {...}, "results": {...}}}; the error block is empty on
 * success and holds CODE and MESSAGE otherwise.
 * <p>
 * Start it by hand with {@code java -cp target/test-classes unnamed.server.CatalogServer [port]}
 * (port 0 or none picks a free one); it prints the base URL to put in the app's
 * {@code server_url} setting.
 */
public final class CatalogServer {
    private final HttpServer http;
    /** Catalog items by kind, then by id, in file order. */
    private final Map<String, Map<String, Map<String, String>>> catalog = new HashMap<>();
    /** Social links by user id, then by network type: what users change. */
    private final Map<String, Map<String, Map<String, String>>> socialLinks = new HashMap<>();

    private CatalogServer(int port) throws IOException {
        load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    /** Starts a server on the port (0: a free one). */
    public static CatalogServer start(int port) throws IOException {
        CatalogServer server = new CatalogServer(port);
        server.http.start();
        return server;
    }

    /** The base URL for the app's server_url setting, e.g. http://127.0.0.1:41234. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CatalogServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }

    // --- the calls ---

    private Json call(String method, Map<String, String> params) throws ApiError {
        switch (method) {
            case "user.getData":
                return userData(user(params));
            case "social.getAccount":
                return socialAccount(user(params), params.get("type"), params.get("id"));
            case "social.link":
                return link(user(params), params.get("type"), params.get("token"));
            case "social.unlink":
                return unlink(user(params), params.get("type"));
            case "content.get":
                return content(params.get("type"), params.get("id"), params.get("owner_id"));
            case "playlist.search":
                return searchPlaylists(params.get("user_id"), params.get("searcher_id"), Boolean.parseBoolean(params.get("all")),
                        params.get("query"), params.get("start"), params.get("nb"));
            case "user.getPlaylists":
                return userPlaylists(params.get("user_id"), params.get("owner_id"), Boolean.parseBoolean(params.get("favorites")));
            case "playlist.delete":
                return deletePlaylist(user(params), params.get("playlist_id"));
            case "user.getArtists":
                return followedArtists(user(params));
            case "user.getApps":
                return userApps(params.get("owner_id"));
            case "user.removeApp":
                return removeApp(user(params), params.get("app_id"));
            case "track.getLyrics":
                return lyrics(params.get("track_id"));
            case "user.activateTrial":
                return activateTrial(user(params));
            case "network.getType":
                return networkType(user(params));
            case "custo.check":
                return customization(user(params), params.get("version_key"), Boolean.parseBoolean(params.get("full")));
            default:
                throw new ApiError("UNKNOWN_METHOD", "No method " + method);
        }
    }

    private Map<String, String> user(Map<String, String> params) throws ApiError {
        Map<String, String> user = item("user", params.get("user_id"));
        if (user == null) {
            throw new ApiError("NO_USER", "Not signed in");
        }
        return user;
    }

    /** The keys are the ones the app's user-data reader takes. */
    private Json userData(Map<String, String> user) throws ApiError {
        String id = user.get("id");
        Map<String, String> offer = item("offer", user.get("offer"));
        Json settings = new Json()
                .put("ID", offer.get("id"))
                .put("TYPE", offer.get("type"))
                .put("STATUS", offer.get("status"))
                .put("DATE_START", offer.get("start"))
                .put("OFFER_NAME", offer.get("name"))
                .put("IS_B2B", Boolean.parseBoolean(offer.get("b2b")))
                .put("URL_TERMS_CONDITIONS", url() + offer.get("terms"))
                .put("OFFER_CO_BRANDING", new Json().put("NAME", offer.get("cobrand")));
        List<Object> profiles = new ArrayList<>();
        for (String profileId : list(user.get("profiles"))) {
            Map<String, String> profile = item("user", profileId);
            if (profile != null) {
                profiles.add(new Json().put("ID", profileId).put("NAME", profile.get("name"))
                        .put("IS_KID", Boolean.parseBoolean(profile.get("kid"))));
            }
        }
        Map<String, String> twitter = links(id).get("twitter");
        return new Json()
                .put("ID", id)
                .put("EMAIL", user.get("email"))
                .put("HASH", sha1(id + ":" + user.get("email")))
                .put("SETTINGS", settings)
                .put("DEFAULT_PLAYLIST_ID", favoritesPlaylist(id))
                .put("ZONE", user.get("zone"))
                .put("DESCRIPTION", user.get("name"))
                .put("AGE", user.get("age"))
                .put("SEX", user.get("sex"))
                .put("IS_KID", Boolean.parseBoolean(user.get("kid")))
                .put("MAX_NB_DEVICES", Integer.parseInt(user.get("devices")))
                .put("DEVICE_ALREADY_LINKED", false)
                .put("TWITTER_TOKEN", twitter == null ? null : "tw-" + twitter.get("id"))
                .put("AUDIO_SETTINGS", new Json().put("QUALITY", user.get("quality")))
                .put("MULTI_ACCOUNT", new Json().put("ENABLED", profiles.size() > 1).put("PROFILES", profiles))
                .put("OFFER_ELIGIBILITIES", new Json().put("TRIAL", "free".equals(offer.get("type"))))
                .put("NOTIFICATION_UNREAD", 0)
                .put("LAUNCH_ONBOARDING", false)
                .put("WAITING_FOR_PAYMENT", false);
    }

    /**
     * The operator customisation of the user's operator (the custo item that lists the user), when
     * the app holds another version or asks for the full one; nothing otherwise.
     */
    private Json customization(Map<String, String> user, String versionKey, boolean full) {
        for (Map<String, String> custo : items("custo")) {
            if (!list(custo.get("users")).contains(user.get("id"))) {
                continue;
            }
            if (!full && custo.get("version").equals(versionKey)) {
                return new Json();
            }
            Json networks = new Json();
            for (String network : list(custo.get("networks"))) {
                networks.put(network, true);
            }
            Json data = new Json()
                    .put("name", custo.get("name"))
                    .put("lang", new Json().put("locale", new ArrayList<Object>(list(custo.get("locales"))))
                            .put("default_locale", custo.get("default_locale")))
                    .put("logos", new Json().put("header", custo.get("header")));
            return new Json()
                    .put("custo", new Json().put("VERSION_KEY", custo.get("version")).put("DATA", data))
                    .put("networks", networks);
        }
        return new Json();
    }

    /**
     * The kind of network the user's operator sees the device on: the operator network of the
     * customisation that lists the user (its NETWORK_ entry), else NETWORK_UNKNOWN.
     */
    private Json networkType(Map<String, String> user) {
        for (Map<String, String> custo : items("custo")) {
            if (list(custo.get("users")).contains(user.get("id"))) {
                for (String network : list(custo.get("networks"))) {
                    if (network.startsWith("NETWORK_")) {
                        return new Json().put("VALUE", network);
                    }
                }
            }
        }
        return new Json().put("VALUE", "NETWORK_UNKNOWN");
    }

    /** Starting a trial is a licence decision, which this replacement never grants. */
    private Json activateTrial(Map<String, String> user) throws ApiError {
        throw new ApiError("TRIAL_REFUSED", "No trial can be started for user " + user.get("id"));
    }

    private Json socialAccount(Map<String, String> user, String type, String id) throws ApiError {
        Map<String, String> link = links(user.get("id")).get(type);
        if (link == null || (id != null && !id.isEmpty() && !id.equals(link.get("id")))) {
            throw new ApiError("NOT_LINKED", "No " + type + " account linked");
        }
        return new Json().put("TYPE", type).put("ID", link.get("id")).put("NAME", link.get("name"));
    }

    /** Links the account that the network's token stands for; the token serves as its id. */
    private Json link(Map<String, String> user, String type, String token) throws ApiError {
        if (type == null || token == null || token.isEmpty()) {
            throw new ApiError("INVALID_TOKEN", "No " + type + " token");
        }
        Map<String, String> link = new LinkedHashMap<>();
        link.put("user", user.get("id"));
        link.put("type", type);
        link.put("id", token);
        link.put("name", "");
        links(user.get("id")).put(type, link);
        return new Json().put("LINKED", true);
    }

    private Json unlink(Map<String, String> user, String type) {
        return new Json().put("UNLINKED", links(user.get("id")).remove(type) != null);
    }

    private Json content(String type, String id, String ownerId) throws ApiError {
        Map<String, String> item = item(type, id);
        if (item == null) {
            throw new ApiError("NOT_FOUND", "No " + type + " " + id);
        }
        if ("playlist".equals(type) && !Boolean.parseBoolean(item.get("public")) && !item.get("owner").equals(ownerId)) {
            throw new ApiError("NOT_ALLOWED", "Playlist " + id + " is private");
        }
        Json json = new Json().put("ID", id).put("TYPE", type)
                .put("TITLE", item.containsKey("title") ? item.get("title") : item.get("name"));
        if (item.containsKey("tracks")) {
            List<Object> tracks = new ArrayList<>();
            int duration = 0;
            for (String trackId : list(item.get("tracks"))) {
                Map<String, String> track = item("track", trackId);
                Map<String, String> artist = item("artist", track.get("artist"));
                tracks.add(new Json().put("ID", trackId).put("TITLE", track.get("title"))
                        .put("ARTIST", artist.get("name")).put("DURATION", Integer.parseInt(track.get("duration"))));
                duration += Integer.parseInt(track.get("duration"));
            }
            json.put("TRACKS", tracks).put("NB_TRACKS", tracks.size()).put("DURATION", duration);
        }
        if ("playlist".equals(type)) {
            json.put("OWNER_ID", item.get("owner")).put("IS_PUBLIC", Boolean.parseBoolean(item.get("public")))
                    .put("IS_FAVORITES", Boolean.parseBoolean(item.get("favorites")));
        }
        return json;
    }

    /**
     * Public playlists; with all, also the private ones of the searcher when the searcher is the
     * signed-in user. With a query, only those whose title has each of its words (in any case);
     * with start and nb, only that page of them.
     */
    private Json searchPlaylists(String userId, String searcherId, boolean all, String query, String start, String nb) {
        List<Object> data = new ArrayList<>();
        String[] words = query == null || query.trim().isEmpty() ? new String[0] : query.trim().toLowerCase(Locale.ROOT).split("\\s+");
        for (Map<String, String> playlist : items("playlist")) {
            boolean own = all && searcherId != null && searcherId.equals(userId) && searcherId.equals(playlist.get("owner"));
            if (!Boolean.parseBoolean(playlist.get("public")) && !own) {
                continue;
            }
            String title = playlist.get("title").toLowerCase(Locale.ROOT);
            boolean matches = true;
            for (String word : words) {
                matches &= title.contains(word);
            }
            if (matches) {
                data.add(playlistSummary(playlist));
            }
        }
        int from = start == null ? 0 : Math.min(Integer.parseInt(start), data.size());
        int to = nb == null ? data.size() : Math.min(from + Integer.parseInt(nb), data.size());
        return new Json().put("data", new ArrayList<>(data.subList(from, to)));
    }

    /**
     * The playlists that the owner made (private ones only for the owner); the favourite-tracks
     * playlist only with favorites.
     */
    private Json userPlaylists(String userId, String ownerId, boolean favorites) throws ApiError {
        if (item("user", ownerId) == null) {
            throw new ApiError("NOT_FOUND", "No user " + ownerId);
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, String> playlist : items("playlist")) {
            if (!ownerId.equals(playlist.get("owner"))
                    || (!Boolean.parseBoolean(playlist.get("public")) && !ownerId.equals(userId))
                    || (!favorites && Boolean.parseBoolean(playlist.get("favorites")))) {
                continue;
            }
            data.add(playlistSummary(playlist));
        }
        return new Json().put("data", data);
    }

    /** Only the playlist's owner may delete it. */
    private synchronized Json deletePlaylist(Map<String, String> user, String id) throws ApiError {
        Map<String, String> playlist = item("playlist", id);
        if (playlist == null) {
            throw new ApiError("NOT_FOUND", "No playlist " + id);
        }
        if (!user.get("id").equals(playlist.get("owner"))) {
            throw new ApiError("NOT_ALLOWED", "Playlist " + id + " is not the user's");
        }
        catalog.get("playlist").remove(id);
        return new Json().put("DELETED", true);
    }

    /** The artists the user follows, in the catalog's order. */
    private Json followedArtists(Map<String, String> user) {
        Map<String, String> follows = item("follow", user.get("id"));
        List<Object> data = new ArrayList<>();
        for (String artistId : list(follows == null ? null : follows.get("artists"))) {
            Map<String, String> artist = item("artist", artistId);
            if (artist != null) {
                data.add(new Json().put("ID", artistId).put("NAME", artist.get("name")));
            }
        }
        return new Json().put("data", data);
    }

    /** The apps in the owner's library. */
    private synchronized Json userApps(String ownerId) throws ApiError {
        if (item("user", ownerId) == null) {
            throw new ApiError("NOT_FOUND", "No user " + ownerId);
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, String> app : items("app")) {
            if (list(app.get("users")).contains(ownerId)) {
                data.add(new Json().put("ID", app.get("id")).put("NAME", app.get("name")));
            }
        }
        return new Json().put("data", data);
    }

    /** Takes the app out of the user's library; an app that is not there is refused. */
    private synchronized Json removeApp(Map<String, String> user, String appId) throws ApiError {
        Map<String, String> app = item("app", appId);
        List<String> users = list(app == null ? null : app.get("users"));
        if (!users.remove(user.get("id"))) {
            throw new ApiError("NOT_FOUND", "No app " + appId + " in the library");
        }
        app.put("users", String.join(",", users));
        return new Json().put("REMOVED", true);
    }

    /**
     * The lyrics of the track: lines are written {@code time@text} (milliseconds from the start of
     * the track), separated by {@code |}.
     */
    private Json lyrics(String trackId) throws ApiError {
        Map<String, String> lyrics = item("lyrics", trackId);
        if (lyrics == null) {
            throw new ApiError("NOT_FOUND", "No lyrics for track " + trackId);
        }
        List<Object> lines = new ArrayList<>();
        for (String line : lyrics.get("lines").split("\\|")) {
            int at = line.indexOf('@');
            lines.add(new Json().put("TIME", Long.parseLong(line.substring(0, at))).put("TEXT", line.substring(at + 1)));
        }
        return new Json().put("TRACK_ID", trackId).put("SYNCED", Boolean.parseBoolean(lyrics.get("synced")))
                .put("LINES", lines).put("COPYRIGHT", lyrics.get("copyright")).put("YEAR", lyrics.get("year"));
    }

    private Json playlistSummary(Map<String, String> playlist) {
        return new Json().put("ID", playlist.get("id")).put("TITLE", playlist.get("title"))
                .put("NB_TRACKS", list(playlist.get("tracks")).size()).put("OWNER_ID", playlist.get("owner"))
                .put("IS_PUBLIC", Boolean.parseBoolean(playlist.get("public")))
                .put("IS_FAVORITES", Boolean.parseBoolean(playlist.get("favorites")));
    }

    private String favoritesPlaylist(String userId) {
        for (Map<String, String> playlist : items("playlist")) {
            if (userId.equals(playlist.get("owner")) && Boolean.parseBoolean(playlist.get("favorites"))) {
                return playlist.get("id");
            }
        }
        return null;
    }

    private synchronized Map<String, Map<String, String>> links(String userId) {
        Map<String, Map<String, String>> links = socialLinks.get(userId);
        if (links == null) {
            links = Collections.synchronizedMap(new LinkedHashMap<String, Map<String, String>>());
            socialLinks.put(userId, links);
        }
        return links;
    }

    // --- the catalog ---

    private void load() throws IOException {
        InputStream in = CatalogServer.class.getResourceAsStream("catalog.tsv");
        if (in == null) {
            throw new IOException("catalog.tsv is not on the class path");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.split("\t");
                Map<String, String> fields = new LinkedHashMap<>();
                for (int i = 1; i < parts.length; i++) {
                    int eq = parts[i].indexOf('=');
                    fields.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
                }
                if ("social".equals(parts[0])) {
                    links(fields.get("user")).put(fields.get("type"), fields);
                } else {
                    Map<String, Map<String, String>> kind = catalog.get(parts[0]);
                    if (kind == null) {
                        kind = new LinkedHashMap<>();
                        catalog.put(parts[0], kind);
                    }
                    kind.put(fields.get("id"), fields);
                }
            }
        }
    }

    private Map<String, String> item(String kind, String id) {
        Map<String, Map<String, String>> items = catalog.get(kind);
        return items == null || id == null ? null : items.get(id);
    }

    private Iterable<Map<String, String>> items(String kind) {
        Map<String, Map<String, String>> items = catalog.get(kind);
        return items == null ? Collections.<Map<String, String>>emptyList() : items.values();
    }

    private static List<String> list(String value) {
        List<String> ids = new ArrayList<>();
        if (value != null) {
            for (String id : value.split(",")) {
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    // --- HTTP ---

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        Json answer = new Json();
        try {
            Json results = call(method, params);
            answer.put("error", new Json()).put("results", results);
        } catch (ApiError e) {
            answer.put("error", new Json().put("CODE", e.code).put("MESSAGE", e.getMessage())).put("results", new Json());
        } catch (RuntimeException e) {
            answer.put("error", new Json().put("CODE", "SERVER_ERROR").put("MESSAGE", String.valueOf(e))).put("results", new Json());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A refused call: the code and message go into the answer's error block. */
    private static final class ApiError extends Exception {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A JSON object written in insertion order; values are strings, numbers, booleans, lists, objects or null. */
    private static final class Json {
        private final Map<String, Object> fields = new LinkedHashMap<>();

        Json put(String name, Object value) {
            fields.put(name, value);
            return this;
        }

        @Override
        public String toString() {
            StringBuilder out = new StringBuilder();
            write(this, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value == null) {
                out.append("null");
            } else if (value instanceof Json) {
                out.append('{');
                boolean first = true;
                for (Map.Entry<String, Object> field : ((Json) value).fields.entrySet()) {
                    out.append(first ? "" : ",");
                    first = false;
                    write(field.getKey(), out);
                    out.append(':');
                    write(field.getValue(), out);
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                boolean first = true;
                for (Object element : (List<?>) value) {
                    out.append(first ? "" : ",");
                    first = false;
                    write(element, out);
                }
                out.append(']');
            } else if (value instanceof Number || value instanceof Boolean) {
                out.append(value);
            } else {
                out.append('"');
                for (char c : value.toString().toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            }
        }
    }
}
