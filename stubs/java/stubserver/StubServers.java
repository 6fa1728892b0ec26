// Stand-in servers, on loopback, for the three servers the app calls by name (the names resolve to
// 127.0.0.1 through the test JVM's hosts file): the site's backend (POST /app.json.php), the
// geonames place search (GET /search) and the Google elevation service (GET
// /maps/api/elevation/xml). HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443 answer the same paths.
// Data comes from -Dstubs.data; every request is appended as one JSON line to
// <-Dstubs.out>/requests.jsonl, which requests() reads back (also from inside Robolectric's sandbox).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServers implements HttpHandler {
    static final File DATA = new File(System.getProperty("stubs.data", "stubs/data"));
    static final File OUT = new File(System.getProperty("stubs.out", "target/stub-requests"));
    private static boolean started;

    /** Starts both servers the first time it is called in this JVM; they are never stopped. */
    public static synchronized void startOnce() throws Exception {
        if (started) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "stubpass").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/stub-servers.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // Set the JDK's TLS up now: once Robolectric puts Conscrypt first, a lazy set-up would fail.
        ssl.createSSLEngine();

        OUT.mkdirs();
        new File(OUT, "requests.jsonl").delete();
        setBackendFault(null);
        HttpServer http = bind(false, 80);
        HttpsServer https = (HttpsServer) bind(true, 443);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", new StubServers());
            server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }
            }));
            server.start();
        }
        started = true;
    }

    private static HttpServer bind(boolean secure, int port) throws IOException {
        InetSocketAddress address = new InetSocketAddress("127.0.0.1", port);
        try {
            return secure ? HttpsServer.create(address, 50) : HttpServer.create(address, 50);
        } catch (BindException e) {
            throw new BindException("stub server cannot bind 127.0.0.1:" + port + ": " + e.getMessage());
        }
    }

    /** The requests the servers received so far, oldest first: the form/query fields, and "@method",
     *  "@path", "@host", "@User-Agent", "@Cookie" and "@token" (a token the answer handed out). */
    public static List<Map<String, String>> requests() throws IOException, JSONException {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        File file = new File(OUT, "requests.jsonl");
        if (file.exists()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                JSONObject json = new JSONObject(line);
                Map<String, String> map = new LinkedHashMap<String, String>();
                for (Iterator<String> it = json.keys(); it.hasNext();) {
                    String key = it.next();
                    map.put(key, json.getString(key));
                }
                list.add(map);
            }
        }
        return list;
    }

    /** Makes the backend (POST /app.json.php) fail until it is called with null: "html" answers an
     *  HTML error page, "drop" closes the connection unanswered, "hold" answers only once the fault
     *  is changed. It is a file under -Dstubs.out, so a test inside Robolectric's sandbox can set it. */
    public static void setBackendFault(String fault) throws IOException {
        File file = new File(OUT, "backend-fault");
        if (fault == null) {
            file.delete();
        } else {
            Files.write(file.toPath(), fault.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String backendFault() throws IOException {
        File file = new File(OUT, "backend-fault");
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json";
        String answer;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> fields = parseForm(exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
                fields.putAll(parseForm(body));
            }
            JSONObject record = new JSONObject(fields);
            record.put("@method", exchange.getRequestMethod());
            record.put("@path", path);
            for (String header : new String[] {"Host", "User-Agent", "Cookie"}) {
                record.putOpt("@" + header, exchange.getRequestHeaders().getFirst(header));
            }

            String fault = path.endsWith("/app.json.php") ? backendFault() : null;
            if ("drop".equals(fault)) {
                record(record);
                exchange.close();
                return;
            } else if ("html".equals(fault)) {
                status = 500;
                type = "text/html";
                answer = "<html><body><h1>Internal Server Error</h1></body></html>";
            } else if (path.endsWith("/app.json.php")) {
                for (long end = System.currentTimeMillis() + 20000; "hold".equals(fault)
                        && System.currentTimeMillis() < end; fault = backendFault()) {
                    Thread.sleep(20);
                }
                String action = fields.get("action");
                String token = "tok-" + UUID.randomUUID().toString().replace("-", "");
                if (action == null) {
                    JSONObject settings = new JSONObject(read("settings.json"));
                    settings.put("token", token);
                    answer = settings.toString();
                    record.put("@token", token);
                } else if (action.equals("push")) {
                    answer = new JSONObject().put("success", true).put("token", token).toString();
                    record.put("@token", token);
                } else if (action.equals("push_read") || action.equals("beacon_hit")) {
                    answer = new JSONObject().put("success", true).toString();
                } else {
                    status = 400;
                    answer = new JSONObject().put("success", false).put("error", "Unknown action " + action).toString();
                }
            } else if (path.equals("/search")) {
                // No username is asked for, while the real geonames search answers with an error
                // status without one.
                answer = searchPlaces(fields.get("q"), fields.get("maxRows"));
            } else if (path.equals("/maps/api/elevation/xml")) {
                type = "application/xml";
                answer = elevation(fields.get("locations"));
            } else {
                status = 404;
                type = "text/plain";
                answer = "No stub for " + path;
            }
            record(record);
        } catch (Exception e) {
            status = 500;
            type = "text/plain";
            answer = "Stub server error: " + e;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Places of places.json each of whose query words is in its name, admin code or country. */
    static String searchPlaces(String q, String maxRows) throws IOException, JSONException {
        JSONArray places = new JSONArray(read("places.json"));
        JSONArray found = new JSONArray();
        String[] words = (q == null ? "" : q.toLowerCase(Locale.ROOT)).split("[\\s,]+");
        int max = maxRows == null ? 100 : Integer.parseInt(maxRows);
        for (int i = 0; i < places.length() && found.length() < max; i++) {
            JSONObject place = places.getJSONObject(i);
            String text = (place.optString("name") + "|" + place.optString("adminCode1") + "|"
                    + place.optString("countryCode") + "|" + place.optString("countryName")).toLowerCase(Locale.ROOT);
            boolean match = q != null && !q.trim().isEmpty();
            for (String word : words) {
                match &= text.contains(word);
            }
            if (match) {
                found.put(place);
            }
        }
        // totalResultsCount here is the number returned, capped by maxRows, while the real
        // geonames service gives the count of all matches.
        return new JSONObject().put("totalResultsCount", found.length()).put("geonames", found).toString();
    }

    /** The elevation of the point of elevations.csv (lat,lng,elevation) nearest to "LAT,LNG". */
    static String elevation(String locations) throws IOException {
        String[] ll = locations.split(",");
        double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
        double best = Double.MAX_VALUE;
        String elevation = null;
        for (String line : read("elevations.csv").split("\n")) {
            String[] cols = line.trim().split(",");
            if (cols.length < 3 || !cols[0].matches("-?[0-9.]+")) {
                continue;
            }
            double dLat = Double.parseDouble(cols[0]) - lat;
            double dLng = (Double.parseDouble(cols[1]) - lng) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                elevation = cols[2];
            }
        }
        // The resolution is always 30.0 here, while the real elevation service reports the
        // resolution of its data for each point.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ElevationResponse>\n <status>OK</status>\n <result>\n"
                + "  <location><lat>" + lat + "</lat><lng>" + lng + "</lng></location>\n"
                + "  <elevation>" + elevation + "</elevation>\n  <resolution>30.0</resolution>\n </result>\n</ElevationResponse>\n";
    }

    private static synchronized void record(JSONObject record) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(OUT, "requests.jsonl"), true)) {
            out.write((record.toString() + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> parseForm(String encoded) throws IOException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String read(String dataFile) throws IOException {
        return new String(Files.readAllBytes(new File(DATA, dataFile).toPath()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
