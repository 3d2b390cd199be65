// Stand-in for the server pool: serves the server list of its data file, encoded the way
// ServerPoolManager decodes it (Base64, reversed, a key mixed in, each character shifted up by one).
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Random;

public final class ServerPoolServer {
    private static final String KEY_CHARS = "!#$%&*";
    private final HttpServer server;

    public ServerPoolServer(Path dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = encode(Files.readString(dataFile)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    /** The response body for a server list: {"oj": the encoded list, "ki": its key}. */
    public static String encode(String servers) {
        Random random = new Random();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            key.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
        }
        String reversed = new StringBuilder(Base64.getEncoder()
                .encodeToString(servers.getBytes(StandardCharsets.UTF_8))).reverse().toString();
        int at = reversed.length() / 2;
        String mixed = reversed.substring(0, at) + key + reversed.substring(at);
        return "{\"oj\":\"" + escape(shift(mixed)) + "\",\"ki\":\"" + escape(key.toString()) + "\"}";
    }

    private static String shift(String text) {
        StringBuilder shifted = new StringBuilder();
        for (char c : text.toCharArray()) {
            shifted.append((char) (c + 1));
        }
        return shifted.toString();
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/nqt/fmg/";
    }

    public void stop() {
        server.stop(0);
    }
}
