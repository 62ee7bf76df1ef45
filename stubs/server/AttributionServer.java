/*
 * Stand-in for the attribution server, which can't be had here: a small HTTP server on this
 * machine (the JDK's HttpServer). The fetch path answers with the address of a page when the
 * request carries query parameters, and with an empty body when it carries none.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class AttributionServer {

    private AttributionServer() {
    }

    /** Listens on the loopback address at the given port until stopped. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // AttributionApi.fetchData's path
        server.createContext("/gBMKPxk3", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            answer(exchange, query == null || query.isEmpty() ? "" : "http://localhost:" + port + "/page");
        });
        server.createContext("/page", exchange -> answer(exchange, "<html><body>Page</body></html>"));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
