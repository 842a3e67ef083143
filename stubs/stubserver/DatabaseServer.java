/*
 * Stand-in for the Firebase Realtime Database server (not reachable here): a loopback HTTP server
 * on a free port. GET /.json?ns=<ns> answers data/<ns>.json, any other path the file of that name
 * under data/ (the placeholder images the JSON names). "${host}" in the JSON becomes the address
 * the request was sent to, so the image URLs point back at this server.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class DatabaseServer {

    /** Starts the server and points the database client at it (FIREBASE_DATABASE_EMULATOR_HOST). */
    public static HttpServer start(File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> answer(exchange, dataDir));
        server.start();
        System.setProperty("FIREBASE_DATABASE_EMULATOR_HOST", "127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    private static void answer(HttpExchange exchange, File dataDir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        boolean tree = path.equals("/.json");
        File file = tree && query != null && query.startsWith("ns=")
                ? new File(dataDir, query.substring(3) + ".json")
                : new File(dataDir, path);
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (tree)
            body = new String(body, StandardCharsets.UTF_8)
                    .replace("${host}", exchange.getRequestHeaders().getFirst("Host"))
                    .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", tree ? "application/json" : "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
