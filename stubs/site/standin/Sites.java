/*
 * Stand-in for the artist's web sites, which can't be had here. One server on 127.0.0.1, port 80
 * for http and 443 for https (the key that tools/android.sh makes, through the Conscrypt provider
 * that the phone's JVM puts first), serving a content folder:
 *   GET   the file <content>/<host>/<path>[?<query>] ("index" for an empty path); 404 where none.
 *   POST  <path>?ws=mis_publicaciones  {"data":[...]}: the entries of <host>/mis_publicaciones.json
 *         whose poet_codigo equals the one in the request's "data" header (JSON text).
 *   POST  <path>?ws=consultar_poeta    {"data":{...}}: the first such entry of
 *         <host>/consultar_poeta.json, or {} where none matches.
 * Where a test sets dropAfter, a GET answer stops after that many bytes, as a connection that
 * drops partway.
 * The hosts file in stubs/ points the sites' names at this machine.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sites implements HttpHandler {
    private final Path content;
    private final HttpServer http;
    private final HttpsServer https;
    /** Each request's host, path and query, in order. */
    public final List<String> requested = new CopyOnWriteArrayList<>();
    /** The "data" header of the latest POST. */
    public volatile String lastData;
    /** Bytes after which a GET answer's connection drops; -1 for whole answers. */
    public volatile int dropAfter = -1;

    private Sites(Path content) throws Exception {
        this.content = content;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http.createContext("/", this);
        https.createContext("/", this);
        http.start();
        https.start();
    }

    public static Sites start(Path content) throws Exception {
        return new Sites(content);
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    private static SSLContext tls() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("site.keystore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS", "Conscrypt");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":.*", "");
            String path = exchange.getRequestURI().getPath().substring(1);
            String query = exchange.getRequestURI().getRawQuery();
            requested.add(host + "/" + path + (query == null ? "" : "?" + query));
            if ("POST".equals(exchange.getRequestMethod())) {
                lastData = exchange.getRequestHeaders().getFirst("data");
                String ws = query.replaceFirst(".*ws=", "");
                String code = new JSONObject(lastData).getString("poet_codigo");
                JSONArray stored = new JSONArray(new String(Files.readAllBytes(content.resolve(host).resolve(ws + ".json")), StandardCharsets.UTF_8));
                JSONArray found = new JSONArray();
                for (int i = 0; i < stored.length(); i++) {
                    if (code.equals(stored.getJSONObject(i).optString("poet_codigo"))) {
                        found.put(stored.getJSONObject(i));
                    }
                }
                Object data = ws.startsWith("consultar") ? found.optJSONObject(0) : found;
                answer(exchange, 200, "application/json; charset=utf-8",
                        new JSONObject().put("data", data == null ? new JSONObject() : data).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path file = content.resolve(host).resolve((path.isEmpty() ? "index" : path) + (query == null ? "" : "?" + query)).normalize();
            if (!file.startsWith(content) || !Files.isRegularFile(file)) {
                answer(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (dropAfter >= 0) {
                // Chunked, so that the client sees the answer unfinished when the connection closes:
                // the 500 below can't follow these headers, and its IOException closes it.
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(Files.readAllBytes(file), 0, dropAfter);
                exchange.getResponseBody().flush();
                throw new IOException("connection dropped");
            } else {
                answer(exchange, 200, type(file.toString()), Files.readAllBytes(file));
            }
        } catch (Exception e) {
            answer(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String type(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        return "application/json; charset=utf-8";
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
