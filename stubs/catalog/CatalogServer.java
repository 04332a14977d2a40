// Stand-in for the app's remote catalog server (api.ApiService and api.DownloadService), which is not reachable from here.
package catalog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * A small HTTP server that answers the catalog API from the data file stubs/catalog/catalog.json
 * (or the file named by the system property "catalog.data"), on 127.0.0.1.
 *
 * <p>Endpoints (GET, relative to {@link #baseUrl()}):
 * <ul>
 * <li>themes/by-ids?ids=1&amp;ids=2 (or ids=1,2): the themes with these ids, in the order asked,
 * each with its category and parts, as one page.</li>
 * <li>themes?page&amp;page_size&amp;last_id&amp;order&amp;since&amp;sort: the themes, each with its
 * category and parts, paged and ordered like avatars below (since bounds the id).</li>
 * <li>wallpapers?page&amp;page_size&amp;sort&amp;version_id: wallpapers whose version_id is above
 * version_id, by id; sort "asc"/"desc" is the direction, or a field name (id, weight, name,
 * version_id) taken ascending.</li>
 * <li>wallpapers/{id}: a list holding that wallpaper, or an empty list.</li>
 * <li>avatars, buttons, fake-calls ?page&amp;page_size&amp;last_id&amp;order&amp;since&amp;sort:
 * items with id above last_id; since (when above 0) is a lower bound, exclusive, on updated_at for
 * buttons and fake calls, and on id for avatars (they have no updated_at); sort names the field
 * (id by default), order is asc (default) or desc.</li>
 * <li>ringtones?page&amp;limit&amp;type&amp;order&amp;lang&amp;status: type matches entity_type,
 * lang keeps the ringtones of that language and those of every language (lang absent or &lt;= 0:
 * all), status matches the ringtone's status; ordered by id, order asc/desc.</li>
 * <li>ringtones/all, topics/all: the whole list, {data, success}.</li>
 * <li>events (POST): the tracking service of the event-log library (TrackingApiService): records
 * the event of the JSON body ({@link #trackedEvents()}) and answers {success}.</li>
 * <li>files/NAME.png: a solid PNG in the colour of the item that names the file; files/NAME.wav: a
 * one-second sine tone at the ringtone's pitch. Only names the data uses are served.</li>
 * </ul>
 * Paged lists count pages from 1 and answer {data, has_more, page_size, total_pages, limit,
 * success}. A malformed number gives 400 with success false. With -Dcatalog.log=true each request
 * is printed.
 */
public final class CatalogServer {

    private static final int DEFAULT_PORT = 8089;
    private static final int DEFAULT_PAGE_SIZE = 24;
    private static final int MAX_PAGE_SIZE = 200;
    /** Fields of the data file that drive the server and are not part of the API's answers. */
    private static final Set<String> INTERNAL = Set.of("color", "tone_hz", "status", "lang");

    private final HttpServer server;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private final Map<Integer, JsonObject> categories = new HashMap<>();
    private final List<JsonObject> themes = new ArrayList<>();
    private final List<JsonObject> wallpapers = new ArrayList<>();
    private final List<JsonObject> avatars = new ArrayList<>();
    private final List<JsonObject> buttons = new ArrayList<>();
    private final List<JsonObject> ringtones = new ArrayList<>();
    private final List<JsonObject> fakeCalls = new ArrayList<>();
    private final List<JsonObject> topics = new ArrayList<>();
    /** File name (after "files/") to its colour (0xRRGGBB) or, for sounds, its pitch in Hz. */
    private final Map<String, Integer> imageColors = new HashMap<>();
    private final Map<String, Integer> tonePitches = new HashMap<>();
    /** The tracking events received, oldest first. */
    private final List<JsonObject> tracked = new ArrayList<>();

    private CatalogServer(JsonObject data, int port) throws IOException {
        load(data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "catalog-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1 at this port (0: any free port) over the default data file. */
    public static CatalogServer start(int port) {
        return start(port, findDataFile());
    }

    /** Starts the server on 127.0.0.1 at this port (0: any free port) over this data file. */
    public static CatalogServer start(int port, File dataFile) {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            return new CatalogServer(JsonParser.parseReader(reader).getAsJsonObject(), port);
        } catch (IOException e) {
            throw new IllegalStateException("catalog server: cannot start on port " + port + " with " + dataFile, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give ApiClient, ending with '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** A copy of the tracking events received so far, oldest first. */
    public List<JsonObject> trackedEvents() {
        synchronized (tracked) {
            return new ArrayList<>(tracked);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server in the foreground: {@code java ... catalog.CatalogServer [port] [data file]}. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        CatalogServer s = args.length > 1 ? start(port, new File(args[1])) : start(port);
        System.out.println("catalog server at " + s.baseUrl());
    }

    /**
     * The data file: the system property "catalog.data", else stubs/catalog/catalog.json under the
     * working directory or one of the folders above this class's location.
     */
    static File findDataFile() {
        String prop = System.getProperty("catalog.data");
        if (prop != null && !prop.isBlank()) return new File(prop);
        String rel = "stubs/catalog/catalog.json";
        List<File> starts = new ArrayList<>();
        starts.add(new File("").getAbsoluteFile());
        try {
            starts.add(new File(CatalogServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working directory is all there is
        }
        for (File dir : starts) {
            for (File d = dir; d != null; d = d.getParentFile()) {
                File f = new File(d, rel);
                if (f.isFile()) return f;
            }
        }
        throw new IllegalStateException("catalog server: " + rel + " not found (set -Dcatalog.data=<file>)");
    }

    // ---- data ----

    private void load(JsonObject data) {
        for (JsonObject c : objects(data, "categories")) {
            categories.put(c.get("id").getAsInt(), c);
            noteFiles(c);
        }
        // Themes first: a theme's thumbnail keeps the theme's colour when a part reuses the name.
        readList(data, "themes", themes);
        readList(data, "wallpapers", wallpapers);
        readList(data, "avatars", avatars);
        readList(data, "buttons", buttons);
        readList(data, "ringtones", ringtones);
        readList(data, "fake_calls", fakeCalls);
        readList(data, "topics", topics);
    }

    private void readList(JsonObject data, String key, List<JsonObject> into) {
        for (JsonObject o : objects(data, key)) {
            into.add(o);
            noteFiles(o);
        }
    }

    private static List<JsonObject> objects(JsonObject data, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray arr = data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : arr) out.add(e.getAsJsonObject());
        return out;
    }

    private void noteFiles(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getValue().isJsonPrimitive() || !e.getValue().getAsJsonPrimitive().isString()) continue;
            String v = e.getValue().getAsString();
            if (!v.startsWith("files/")) continue;
            String name = v.substring("files/".length());
            if (name.endsWith(".wav") && o.has("tone_hz")) {
                tonePitches.putIfAbsent(name, o.get("tone_hz").getAsInt());
            } else if (name.endsWith(".png") && o.has("color")) {
                imageColors.putIfAbsent(name, Integer.parseInt(o.get("color").getAsString().substring(1), 16));
            }
        }
    }

    /** The item as the API sends it: internal fields dropped, category and parts expanded. */
    private JsonObject out(JsonObject item) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            String k = e.getKey();
            if (INTERNAL.contains(k)) continue;
            JsonElement v = e.getValue();
            if (k.equals("category")) {
                o.add(k, v.isJsonNull() ? v : category(v.getAsInt()));
            } else if (k.equals("wallpaper")) {
                o.add(k, part(wallpapers, v));
            } else if (k.equals("avatar")) {
                o.add(k, part(avatars, v));
            } else if (k.equals("button")) {
                o.add(k, part(buttons, v));
            } else if (k.equals("ringtone")) {
                o.add(k, part(ringtones, v));
            } else {
                o.add(k, absolute(v));
            }
        }
        return o;
    }

    /** A file path of the data ("files/x.png") as the full URL of this server, which the app downloads. */
    private JsonElement absolute(JsonElement v) {
        if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("files/")) {
            return new com.google.gson.JsonPrimitive(baseUrl() + v.getAsString());
        }
        return v;
    }

    private JsonElement category(int id) {
        JsonObject c = categories.get(id);
        if (c == null) return com.google.gson.JsonNull.INSTANCE;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
            if (!INTERNAL.contains(e.getKey())) o.add(e.getKey(), absolute(e.getValue()));
        }
        return o;
    }

    private JsonElement part(List<JsonObject> list, JsonElement id) {
        if (id == null || id.isJsonNull()) return com.google.gson.JsonNull.INSTANCE;
        long want = id.getAsLong();
        for (JsonObject o : list) {
            if (o.get("id").getAsLong() == want) return out(o);
        }
        return com.google.gson.JsonNull.INSTANCE;
    }

    // ---- requests ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            if (path.equals("events") && ex.getRequestMethod().equals("POST")) {
                track(ex);
                return;
            }
            if (!ex.getRequestMethod().equals("GET") && !ex.getRequestMethod().equals("HEAD")) {
                sendJson(ex, 405, error("method not allowed"));
                return;
            }
            Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            JsonElement body;
            switch (path) {
                case "themes": body = keyed(themes, q, false); break;
                case "themes/by-ids": body = themesByIds(q); break;
                case "wallpapers": body = wallpapers(q); break;
                case "avatars": body = keyed(avatars, q, false); break;
                case "buttons": body = keyed(buttons, q, true); break;
                case "fake-calls": body = keyed(fakeCalls, q, true); break;
                case "ringtones": body = ringtones(q); break;
                case "ringtones/all": body = whole(ringtones); break;
                case "topics/all": body = whole(topics); break;
                default:
                    if (path.startsWith("wallpapers/")) {
                        body = wallpaperById(path.substring("wallpapers/".length()));
                    } else {
                        sendJson(ex, 404, error("no such endpoint: " + path));
                        return;
                    }
            }
            sendJson(ex, 200, body);
        } catch (BadRequest e) {
            sendJson(ex, 400, error(e.getMessage()));
        } catch (RuntimeException e) {
            sendJson(ex, 500, error(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void track(HttpExchange ex) throws IOException {
        JsonElement event;
        try {
            event = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (com.google.gson.JsonParseException e) {
            throw new BadRequest("the event is not JSON: " + e.getMessage());
        }
        if (!event.isJsonObject()) throw new BadRequest("the event is not a JSON object");
        synchronized (tracked) {
            tracked.add(event.getAsJsonObject());
        }
        JsonObject ok = new JsonObject();
        ok.addProperty("success", true);
        sendJson(ex, 200, ok);
    }

    private JsonElement themesByIds(Map<String, List<String>> q) {
        Set<Long> ids = new LinkedHashSet<>();
        for (String v : q.getOrDefault("ids", List.of())) {
            for (String part : v.split(",")) {
                if (!part.isBlank()) ids.add(number("ids", part.trim()));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (long id : ids) {
            for (JsonObject t : themes) {
                if (t.get("id").getAsLong() == id) found.add(t);
            }
        }
        return page(found, 1, Math.max(found.size(), 1));
    }

    private JsonElement wallpapers(Map<String, List<String>> q) {
        Long versionId = optNumber(q, "version_id");
        List<JsonObject> items = filter(wallpapers, w -> versionId == null || longOf(w, "version_id") > versionId);
        String sort = first(q, "sort");
        boolean desc = "desc".equalsIgnoreCase(sort);
        String field = sort == null || "asc".equalsIgnoreCase(sort) || desc ? "id" : sort;
        sortBy(items, field, desc);
        return page(items, pageOf(q), sizeOf(q, "page_size"));
    }

    private JsonElement wallpaperById(String id) {
        long want = number("id", id);
        JsonArray arr = new JsonArray();
        for (JsonObject w : wallpapers) {
            if (w.get("id").getAsLong() == want) arr.add(out(w));
        }
        return arr;
    }

    /** avatars, buttons, fake calls: last_id and since bounds, sort field, order direction. */
    private JsonElement keyed(List<JsonObject> all, Map<String, List<String>> q, boolean sinceIsUpdatedAt) {
        Long lastId = optNumber(q, "last_id");
        Long since = optNumber(q, "since");
        String sinceField = sinceIsUpdatedAt ? "updated_at" : "id";
        List<JsonObject> items = filter(all, o ->
            (lastId == null || longOf(o, "id") > lastId) && (since == null || since <= 0 || longOf(o, sinceField) > since));
        String sort = first(q, "sort");
        sortBy(items, sort == null || sort.isBlank() ? "id" : sort, descending(q));
        return page(items, pageOf(q), sizeOf(q, "page_size"));
    }

    private JsonElement ringtones(Map<String, List<String>> q) {
        String type = first(q, "type");
        String status = first(q, "status");
        Long lang = optNumber(q, "lang");
        List<JsonObject> items = filter(ringtones, r ->
            (type == null || type.equalsIgnoreCase(stringOf(r, "entity_type")))
                && (status == null || status.equalsIgnoreCase(stringOf(r, "status")))
                && (lang == null || lang <= 0 || !r.has("lang") || r.get("lang").getAsLong() == lang));
        sortBy(items, "id", descending(q));
        return page(items, pageOf(q), sizeOf(q, "limit"));
    }

    private JsonElement whole(List<JsonObject> all) {
        JsonObject o = new JsonObject();
        JsonArray arr = new JsonArray();
        for (JsonObject item : all) arr.add(out(item));
        o.add("data", arr);
        o.addProperty("success", true);
        return o;
    }

    private JsonElement page(List<JsonObject> items, int page, int size) {
        int total = items.size();
        int from = (int) Math.min((long) (page - 1) * size, total);
        int to = Math.min(from + size, total);
        JsonArray arr = new JsonArray();
        for (JsonObject item : items.subList(from, to)) arr.add(out(item));
        JsonObject o = new JsonObject();
        o.add("data", arr);
        o.addProperty("has_more", to < total);
        o.addProperty("page_size", size);
        o.addProperty("total_pages", (total + size - 1) / size);
        o.addProperty("limit", size);
        o.addProperty("success", true);
        return o;
    }

    private static List<JsonObject> filter(List<JsonObject> all, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) if (keep.test(o)) out.add(o);
        return out;
    }

    private static void sortBy(List<JsonObject> items, String field, boolean desc) {
        if (!items.isEmpty() && !items.get(0).has(field)) throw new BadRequest("cannot sort by " + field);
        Comparator<JsonObject> byField = (a, b) -> {
            JsonElement x = a.get(field);
            JsonElement y = b.get(field);
            if (x == null || x.isJsonNull()) return y == null || y.isJsonNull() ? 0 : -1;
            if (y == null || y.isJsonNull()) return 1;
            if (x.getAsJsonPrimitive().isNumber()) return Double.compare(x.getAsDouble(), y.getAsDouble());
            return x.getAsString().compareToIgnoreCase(y.getAsString());
        };
        Comparator<JsonObject> c = byField.thenComparingLong(o -> o.get("id").getAsLong());
        items.sort(desc ? c.reversed() : c);
    }

    private static boolean descending(Map<String, List<String>> q) {
        String order = first(q, "order");
        if (order == null || order.equalsIgnoreCase("asc")) return false;
        if (order.equalsIgnoreCase("desc")) return true;
        throw new BadRequest("order must be asc or desc: " + order);
    }

    private static int pageOf(Map<String, List<String>> q) {
        Long p = optNumber(q, "page");
        if (p == null) return 1;
        if (p < 1) throw new BadRequest("page counts from 1: " + p);
        return (int) Math.min(p, Integer.MAX_VALUE);
    }

    private static int sizeOf(Map<String, List<String>> q, String name) {
        Long s = optNumber(q, name);
        if (s == null) return DEFAULT_PAGE_SIZE;
        if (s < 1) throw new BadRequest(name + " must be at least 1: " + s);
        return (int) Math.min(s, MAX_PAGE_SIZE);
    }

    private static long longOf(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0L : e.getAsLong();
    }

    private static String stringOf(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String first(Map<String, List<String>> q, String name) {
        List<String> v = q.get(name);
        return v == null || v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0);
    }

    private static Long optNumber(Map<String, List<String>> q, String name) {
        String v = first(q, name);
        return v == null ? null : number(name, v);
    }

    private static long number(String name, String v) {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " is not a number: " + v);
        }
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    private static final boolean LOG = Boolean.getBoolean("catalog.log");

    private void sendJson(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        if (LOG) System.out.println("catalog: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    // ---- files ----

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Integer color = imageColors.get(name);
        Integer pitch = tonePitches.get(name);
        if (color != null) {
            boolean wallpaper = name.startsWith("wallpaper_");
            send(ex, 200, "image/png", png(wallpaper ? 360 : 192, wallpaper ? 640 : 192, color));
        } else if (pitch != null) {
            send(ex, 200, "audio/wav", wav(pitch));
        } else {
            sendJson(ex, 404, error("no such file: " + name));
        }
    }

    /** A width x height PNG filled with the colour rgb (0xRRGGBB), 8-bit truecolour. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(Deflater.BEST_COMPRESSION))) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteBuffer ihdr = ByteBuffer.allocate(13);
            ihdr.putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", ihdr.array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** One second of a sine tone at hz, 16-bit mono PCM at 8 kHz, faded in and out. */
    static byte[] wav(int hz) {
        int rate = 8000;
        int samples = rate;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2);
        b.put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
            .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        int fade = rate / 50;
        for (int i = 0; i < samples; i++) {
            double env = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
            b.putShort((short) Math.round(Math.sin(2 * Math.PI * hz * i / rate) * 12000 * env));
        }
        return b.array();
    }
}
