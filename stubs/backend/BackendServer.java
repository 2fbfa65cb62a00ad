// Stand-in for the app's backend (API, splash image and log servers), which can't be had here: a small
// HTTP server on 127.0.0.1 that answers each API call by its form field "method" from the files in stubs/data/.
// The app reaches it as an HTTP proxy (http.proxyHost / http.proxyPort), so request lines carry absolute URLs.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    /** API method -> the data file that holds its payload */
    private static final Map<String, String> PAYLOADS = Map.of(
            "vk.app.channelList", "channels.json",
            "vk.app.questionList", "questions.json",
            "vk.app.splashImage", "splash.txt",
            "vk.app.logKey", "logkey.txt");

    private final File dataDir = new File("stubs/data");
    private final HttpServer server;
    /** The form fields of each log upload received */
    public final List<Map<String, String>> uploads = new CopyOnWriteArrayList<>();

    public BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/vk_app_api/", this::api);
        server.createContext("/img/", this::image);
        server.createContext("/asal.gif", exchange -> {
            uploads.add(form(exchange));
            reply(exchange, 200, new byte[0]);
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Answers {"json": "<payload>"}, the envelope that the app's parsers read */
    private void api(HttpExchange exchange) throws IOException {
        String file = PAYLOADS.get(form(exchange).get("method"));
        if (file == null) {
            reply(exchange, 404, "unknown method".getBytes(UTF_8));
            return;
        }
        String payload = new String(Files.readAllBytes(new File(dataDir, file).toPath()), UTF_8).trim();
        reply(exchange, 200, new Gson().toJson(Map.of("json", payload)).getBytes(UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        File file = new File(dataDir, new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            reply(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            reply(exchange, 404, new byte[0]);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
