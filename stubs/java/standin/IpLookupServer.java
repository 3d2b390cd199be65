// Stand-in for the IP lookup service: answers the caller's address and its place from its own
// small table, as JSON with ip, city, region and country.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class IpLookupServer {
    /** Address to city, region and country. */
    public final Map<String, String[]> places = new HashMap<>();
    private final HttpServer server;

    public IpLookupServer() throws IOException {
        places.put("127.0.0.1", new String[] {"Mountain View", "California", "US"});
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            StringBuilder json = new StringBuilder("{\"ip\":\"").append(ip).append('"');
            String[] place = places.get(ip);
            if (place != null) {
                json.append(",\"city\":\"").append(place[0]).append("\",\"region\":\"").append(place[1])
                        .append("\",\"country\":\"").append(place[2]).append('"');
            }
            byte[] body = json.append('}').toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/json";
    }

    public void stop() {
        server.stop(0);
    }
}
