/*
 * Stand-in for the server behind zp.go.AdNet's remote ad switch, which can't be reached here: an
 * HTTP server on this machine that answers every request with the text it is given.
 * Run: java stubs/adserver/AdTextServer.java PORT TEXT   (for example 8765 ad_0)
 */
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AdTextServer {

    /** Port 0 takes a free port: the returned server's getAddress() tells which. */
    public static HttpServer start(int port, String text) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("answering " + args[1] + " at http://127.0.0.1:" + args[0] + "/ad/13.java");
    }
}
