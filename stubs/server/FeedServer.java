/*
 * Stand-in for the app-wall and games-feed servers (ad services, not rebuilt here). It serves the
 * files of a data folder by URL path, whatever the host asked for, and answers a campaign link
 * /click/<hops>/<package> with a 302 Location hop: to /click/<hops - 1>/<package> on the same host,
 * the last one to market://details?id=<package>. The app reaches it when the JVM's
 * http.proxyHost/http.proxyPort point at it.
 *
 * Start: java stubs/server/FeedServer.java <port> stubs/data
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer {

    public static HttpServer start(int port, final File dataFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, dataFolder);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File dataFolder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/click/")) {
            String[] parts = path.split("/");
            int hops = Integer.parseInt(parts[2]);
            String location = hops > 1
                    ? "http://" + exchange.getRequestHeaders().getFirst("Host") + "/click/" + (hops - 1) + "/" + parts[3]
                    : "market://details?id=" + parts[3];
            exchange.getResponseHeaders().set("Location", location);
            exchange.sendResponseHeaders(302, -1);
            return;
        }
        File file = new File(dataFolder, path);
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Serving " + args[1] + " on 127.0.0.1:" + server.getAddress().getPort());
    }
}
