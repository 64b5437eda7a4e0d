// Stand-in for the sync endpoint (sync.php) the transfer requests post to. It keeps what an export
// sends under (app, key) in memory and gives it back to an import of the same app and key; an
// unknown key is answered with HTTP 404. Listens on 127.0.0.1 only. By hand:
// java sync.SyncServer PORT, then point the app at it with -Dsync.url=http://127.0.0.1:PORT/sync.php
package sync;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SyncServer {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    /** Port 0 takes a free port; getAddress().getPort() tells which. */
    public static HttpServer start(int port) throws IOException {
        final Map<String, String> store = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = parseForm(exchange.getRequestBody());
            String id = form.get("app") + "/" + form.get("key");
            String act = form.get("act");
            if ("export".equals(act) && form.get("key") != null && form.get("data") != null) {
                store.put(id, form.get("data"));
                reply(exchange, 200, "<response>OK</response>");
            } else if ("import".equals(act) && store.containsKey(id)) {
                reply(exchange, 200, "<response>" + store.get(id) + "</response>");
            } else {
                reply(exchange, 404, "<response>unknown key</response>");
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int code, String text) throws IOException {
        byte[] body = text.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
