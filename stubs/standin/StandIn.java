/*
 * Stand-in for the app's backend (the PHP scripts under satta/user_api/, satta/admin_api/ and
 * newproj/satta/user_api/, and the payment-gateway endpoints the app calls), which cannot be had here.
 * A plain JDK HTTP server on loopback, in memory: each script's reply is computed from the request
 * and from the seed file beside this class (seed.json: markets, results, texts). It pays nothing out.
 * The app reaches it through the `server` system property (ixveria.aplijyv.network.APIClient.resolve).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandIn {
    /** One request as the server received it. */
    public static class Request {
        public final String path, body;
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();

        Request(String path, String query, String body) {
            this.path = path;
            this.body = body;
            parse(query);
            if (!body.startsWith("{") && !body.startsWith("[")) parse(body);
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i < 0) continue;
                form.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }

        public String get(String key) {
            String v = form.get(key);
            return v == null ? "" : v;
        }
    }

    /** A script: answers a request with an object that goes out as JSON, a String that goes out as it is, or PNG bytes. */
    public interface Script {
        Object answer(Request request, StandIn server);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static StandIn shared;

    public final Map<String, Object> seed;
    /** The in-memory data the scripts keep, one table (a list of rows) per name. */
    public final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Script> scripts = new HashMap<>();
    private final HttpServer http;

    public StandIn(int port) throws IOException {
        seed = GSON.fromJson(new InputStreamReader(StandIn.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() {}.getType());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        CoreScripts.register(this);
        GameScripts.register(this);
        PayScripts.register(this);
        TicketScripts.register(this);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The one server of this process, started on a free loopback port at the first call. */
    public static synchronized StandIn shared() {
        if (shared == null) {
            try {
                shared = new StandIn(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    public String origin() {
        String host = http.getAddress().getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + http.getAddress().getPort();
    }

    /** Registers a script under the end of its path, e.g. "login.php" or "admin_api/admin_message.php". */
    public void on(String pathEnd, Script script) {
        scripts.put(pathEnd, script);
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The last request received by the script whose path ends so, or null. */
    public Request last(String pathEnd) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).path.endsWith(pathEnd)) return received.get(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Request request = new Request(exchange.getRequestURI().getPath(),
                exchange.getRequestURI().getRawQuery(), body);
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        received.add(request);
        Script script = null;
        int best = -1;
        for (Map.Entry<String, Script> e : scripts.entrySet()) {
            if (request.path.endsWith(e.getKey()) && e.getKey().length() > best) {
                script = e.getValue();
                best = e.getKey().length();
            }
        }
        int status = 200;
        Object reply;
        if (script == null) {
            status = 404;
            reply = Collections.singletonMap("result", "not found");
        } else {
            try {
                synchronized (this) {
                    reply = script.answer(request, this);
                }
            } catch (RuntimeException e) {
                status = 500;
                reply = Collections.singletonMap("result", String.valueOf(e.getMessage()));
            }
        }
        boolean html = reply instanceof String && ((String) reply).startsWith("<");
        byte[] out = reply instanceof byte[] ? (byte[]) reply
                : (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/png" : html ? "text/html; charset=utf-8"
                : reply instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The first row of a table whose key holds the value (compared as text), or null. */
    public Map<String, Object> find(String table, String key, Object value) {
        synchronized (table(table)) {
            for (Map<String, Object> row : table(table)) {
                if (String.valueOf(value).equals(String.valueOf(row.get(key)))) return row;
            }
        }
        return null;
    }

    /** A reply or row from key, value pairs, in that order. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
