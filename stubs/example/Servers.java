/*
 * Stand-in for the three hosts the app calls, which can't be had here: the maker's app list, the
 * trending apps and the download counter, plus the icon files their replies name. One JDK HTTP
 * server answers them all by path, whatever host a request names, so a run points the app at it
 * with http.proxyHost and http.proxyPort. It answers from apps.json in its data folder and serves
 * the other files of that folder by name.
 */
package example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Servers {

    private final HttpServer server;
    private final File dataDir;
    private final JSONArray apps;
    private final Map<String, Integer> downloads = new HashMap<>();

    /** Starts on the given port, 0 for a free one. */
    public Servers(File dataDir, int port) throws IOException, JSONException {
        this.dataDir = dataDir;
        apps = new JSONArray(new String(Files.readAllBytes(new File(dataDir, "apps.json").toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** How many downloads have been counted for the package. */
    public synchronized int downloads(String packageName) {
        return downloads.getOrDefault(packageName, 0);
    }

    private void handle(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String packageName = form.getOrDefault("packagename", "");
        JSONObject reply = new JSONObject();
        if (path.equals("/app_data/service/app_list.php")) {
            reply.put("success", apps.length() > 0 ? 1 : 0).put("data", apps);
        } else if (path.equals("/trending_data/service/trending_square_app.php")) {
            JSONArray trending = new JSONArray();
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                if (!app.getString("package_name").equals(packageName)) {
                    trending.put(new JSONObject().put("app_name", app.getString("app_name"))
                            .put("package_name", app.getString("package_name"))
                            .put("app_icon", app.getString("app_icon")));
                }
            }
            reply.put("success", trending.length() > 0 ? 1 : 0).put("data", trending);
        } else if (path.equals("/prank_adservice/updatedownloadcount.php")) {
            if (!packageName.isEmpty()) {
                synchronized (this) {
                    downloads.merge(packageName, 1, Integer::sum);
                }
            }
            reply.put("success", packageName.isEmpty() ? 0 : 1);
        } else {
            File file = new File(dataDir, new File(path).getName());
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
            }
            return;
        }
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
