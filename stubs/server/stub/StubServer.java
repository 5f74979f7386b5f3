/*
 * Stand-in for the app's outside servers, which cannot be reached from here: the content server
 * (collections, templates, page zips, the stats database export, team-image dates), the media and
 * backend image hosts, the push-subscription host and the news service. One HTTP server on the
 * loopback answers for all of them from the seed in stubs/seed: requests to /private-request/ must
 * carry the app's signature, the database is built from seed.sql, pages are zipped from their seed
 * folders, pictures are placeholder images drawn per id. main() starts it by hand; tests and the
 * start command start it in-process and point the app's host settings at it.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StubServer {

    /** The key the app signs its requests with (com.allevo.fivecms.util.RequestSigner). */
    static final String SIGNING_KEY = "YOUR_HMAC_SECRET";

    private final File seed;
    private final HttpServer server;
    private final String base;
    private final byte[] databaseZip;
    private final String exportDate;
    private final List<String> teamIds = new ArrayList<>();
    private final Map<String, String> subscriptions = new ConcurrentHashMap<>();
    private final List<String> requests = new ArrayList<>();

    /**
     * Builds the database from the seed and starts serving on a free loopback port.
     */
    public StubServer(File seed) throws Exception {
        this.seed = seed;
        byte[] sql = Files.readAllBytes(new File(seed, "seed.sql").toPath());
        exportDate = "export-" + hex(MessageDigest.getInstance("SHA-1").digest(sql)).substring(0, 12);
        databaseZip = buildDatabase(new String(sql, StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = new StubServer(new File(args.length > 0 ? args[0] : "stubs/seed"));
        System.out.println("Stand-in server at " + stub.url());
        System.out.println("Run the app against it with -Dran.host.cms=" + stub.url() + " -Dran.host.media=" + stub.url()
                + " -Dran.host.backend=" + stub.url() + " -Dran.host.news=" + stub.url());
    }

    public String url() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** How many requests so far had a path that starts with the prefix. */
    public synchronized int hits(String pathPrefix) {
        int count = 0;
        for (String path : requests) {
            if (path.startsWith(pathPrefix)) {
                count++;
            }
        }
        return count;
    }

    /* ------------------------------------------------------------
     * Routing
     * ------------------------------------------------------------
     */

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        synchronized (this) {
            requests.add(path);
        }
        try {
            if (path.startsWith("/private-request/")) {
                if (!signed(exchange.getRequestURI().getRawQuery())) {
                    send(exchange, 403, "text/plain", "bad signature".getBytes(StandardCharsets.UTF_8));
                } else {
                    content(exchange, path);
                }
            } else if (path.startsWith("/pling/subscriptions")) {
                subscriptions(exchange);
            } else if (path.equals("/ran-api/news-items")) {
                sendJson(exchange, newsItems(false));
            } else if (path.startsWith("/show/") && path.endsWith(".json/")) {
                String id = URLDecoder.decode(path.substring(6, path.length() - 6), "UTF-8");
                JsonElement details = newsDetails(id);
                if (details == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    sendJson(exchange, details);
                }
            } else if (path.startsWith("/news/images/")) {
                sendImage(exchange, path, 400, 225);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void content(HttpExchange exchange, String path) throws Exception {
        if (path.equals("/private-request/v1/api/collections/1/") || path.equals("/private-request/v1/api/collections/2/")) {
            sendJson(exchange, collection(path.contains("/1/") ? "1" : "2"));
        } else if (path.equals("/private-request/v1/api/templates/")) {
            sendJson(exchange, templates());
        } else if (path.equals("/private-request/v1/api/dbexport/")) {
            JsonObject export = new JsonObject();
            export.addProperty("date_of_latest_export", exportDate);
            sendJson(exchange, export);
        } else if (path.equals("/private-request/v1/api/team-image-updates/")) {
            JsonArray updates = new JsonArray();
            for (String team : teamIds) {
                JsonObject update = new JsonObject();
                update.addProperty("team", team);
                update.addProperty("changed_at", exportDate);
                updates.add(update);
            }
            sendJson(exchange, updates);
        } else if (path.equals("/private-request/db/client_db.zip") || path.equals("/private-request/db/ran_client_db.zip")) {
            send(exchange, 200, "application/zip", databaseZip);
        } else if (path.startsWith("/private-request/pages/") && path.endsWith(".zip")) {
            String identifier = URLDecoder.decode(path.substring(23, path.length() - 4), "UTF-8");
            File folder = new File(seed, "pages/" + identifier);
            if (!folder.isDirectory()) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "application/zip", pageZip(folder));
            }
        } else if (path.startsWith("/private-request/media/thumbnails/")) {
            sendImage(exchange, path, 320, 180);
        } else if (path.startsWith("/private-request/media/teams/") || path.startsWith("/private-request/media/players/")) {
            sendImage(exchange, path, 200, 200);
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /**
     * time, uuid and hash of the query, with hash the HMAC-SHA256 of "time-uuid".
     */
    private boolean signed(String query) throws Exception {
        if (query == null) {
            return false;
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String time = params.get("time");
        String uuid = params.get("uuid");
        String hash = params.get("hash");
        if (time == null || uuid == null || hash == null) {
            return false;
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SIGNING_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return hex(mac.doFinal((time + "-" + uuid).getBytes(StandardCharsets.US_ASCII))).equals(hash);
    }

    /* ------------------------------------------------------------
     * Content server
     * ------------------------------------------------------------
     */

    /**
     * collection.json of the seed, with each page's zip address and, for a page with a seed folder,
     * the last_changed of its content.json.
     */
    private JsonObject collection(String id) throws IOException {
        JsonObject collection = new JsonObject();
        collection.addProperty("id", id);
        collection.addProperty("title", id.equals("1") ? "web" : "mobile");
        JsonArray pages = new JsonArray();
        for (JsonElement element : seedJson("collection.json").getAsJsonArray()) {
            JsonObject page = element.getAsJsonObject();
            String identifier = page.get("identifier").getAsString();
            page.addProperty("zip", base + "/private-request/pages/" + identifier + ".zip");
            if (new File(seed, "pages/" + identifier).isDirectory()) {
                JsonObject content = new JsonParser().parse(seedText("pages/" + identifier + "/content.json")).getAsJsonObject();
                page.addProperty("last_changed", content.get("last_changed").getAsString());
            }
            pages.add(page);
        }
        collection.add("pages", pages);
        return collection;
    }

    /**
     * One template per file of templates/, named as the file without .html; its tags are the
     * %name% markers it holds.
     */
    private JsonArray templates() throws IOException {
        JsonArray templates = new JsonArray();
        File[] files = new File(seed, "templates").listFiles();
        if (files == null) {
            return templates;
        }
        for (File file : files) {
            String html = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            Set<String> tags = new LinkedHashSet<>();
            Matcher matcher = Pattern.compile("%[a-z0-9_]+%").matcher(html);
            while (matcher.find()) {
                tags.add(matcher.group());
            }
            JsonObject template = new JsonObject();
            template.addProperty("name", file.getName().replaceAll("\\.html$", ""));
            template.addProperty("template", html);
            template.add("tags", new Gson().toJsonTree(tags));
            templates.add(template);
        }
        return templates;
    }

    /**
     * The page's seed folder as a zip, content.json first, with a placeholder picture for every
     * thumbnail of the page and its children that the folder does not hold.
     */
    private byte[] pageZip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            String content = seedText("pages/" + folder.getName() + "/content.json");
            Set<String> entries = new LinkedHashSet<>();
            entries.add("content.json");
            put(zip, "content.json", content.getBytes(StandardCharsets.UTF_8));
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.getName().equals("content.json") && entries.add(file.getName())) {
                        put(zip, file.getName(), Files.readAllBytes(file.toPath()));
                    }
                }
            }
            Matcher thumbnails = Pattern.compile("/media/thumbnails/([^\"?]+)").matcher(content);
            while (thumbnails.find()) {
                String name = URLDecoder.decode(thumbnails.group(1), "UTF-8");
                if (entries.add(name)) {
                    put(zip, name, image(name, 320, 180));
                }
            }
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    /**
     * Runs seed.sql into a fresh SQLite file and zips it as ran_client_db.sqlite3.
     */
    private byte[] buildDatabase(String sql) throws Exception {
        File file = File.createTempFile("ran_client_db", ".sqlite3");
        file.delete();
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath());
             Statement statement = connection.createStatement()) {
            for (String command : sql.split(";\n")) {
                if (!command.trim().isEmpty()) {
                    statement.executeUpdate(command);
                }
            }
            try (ResultSet teams = statement.executeQuery("select id from ran_client_db_team order by id")) {
                while (teams.next()) {
                    teamIds.add(teams.getString(1));
                }
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            put(zip, "ran_client_db.sqlite3", Files.readAllBytes(file.toPath()));
        }
        file.delete();
        return bytes.toByteArray();
    }

    /* ------------------------------------------------------------
     * Push subscriptions
     * ------------------------------------------------------------
     */

    private void subscriptions(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        if (method.equals("PUT") && exchange.getRequestURI().getPath().equals("/pling/subscriptions/")) {
            JsonObject body = new JsonParser().parse(read(exchange.getRequestBody())).getAsJsonObject();
            String token = body.has("device_token") ? body.get("device_token").getAsString() : "";
            if (token.isEmpty() || !body.has("user_account")) {
                send(exchange, 400, "text/plain", new byte[0]);
                return;
            }
            String secret = UUID.randomUUID().toString();
            subscriptions.put(secret, token);
            JsonObject answer = new JsonObject();
            answer.addProperty("device_secret", secret);
            sendJson(exchange, answer);
        } else if (method.equals("DELETE") && exchange.getRequestURI().getPath().equals("/pling/subscriptions")) {
            String secret = exchange.getRequestHeaders().getFirst("X-Device-Secret");
            if (secret != null && subscriptions.remove(secret) != null) {
                send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } else {
            send(exchange, 405, "text/plain", new byte[0]);
        }
    }

    /** The push subscriptions now stored: device secret to device token. */
    public Map<String, String> subscriptions() {
        return new HashMap<>(subscriptions);
    }

    /* ------------------------------------------------------------
     * News service
     * ------------------------------------------------------------
     */

    /**
     * The items of news.json; the list leaves out each item's abstract and text.
     */
    private JsonArray newsItems(boolean withDetails) throws IOException {
        JsonArray items = new JsonArray();
        for (JsonElement element : seedJson("news.json").getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            if (!withDetails) {
                item.remove("abstract");
                item.remove("text");
            }
            items.add(item);
        }
        return items;
    }

    private JsonElement newsDetails(String id) throws IOException {
        for (JsonElement element : newsItems(true)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element;
            }
        }
        return null;
    }

    /* ------------------------------------------------------------
     * Helpers
     * ------------------------------------------------------------
     */

    /** A seed file as text, with {{base}} standing for this server's address. */
    private String seedText(String name) throws IOException {
        return new String(Files.readAllBytes(new File(seed, name).toPath()), StandardCharsets.UTF_8).replace("{{base}}", base);
    }

    private JsonElement seedJson(String name) throws IOException {
        return new JsonParser().parse(seedText(name));
    }

    /**
     * A JPEG of one colour, taken from the name, with a lighter disc in the middle.
     */
    private static byte[] image(String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        Color colour = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.75f);
        graphics.setColor(colour);
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(colour.brighter());
        int size = Math.min(width, height) / 2;
        graphics.fillOval((width - size) / 2, (height - size) / 2, size, size);
        graphics.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", bytes);
        return bytes.toByteArray();
    }

    private static void sendImage(HttpExchange exchange, String path, int width, int height) throws IOException {
        send(exchange, 200, "image/jpeg", image(path, width, height));
    }

    private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
