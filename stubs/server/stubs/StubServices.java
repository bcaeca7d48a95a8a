/*
 * Replacement servers for the services the app calls, which can't be reached from here. The host
 * names are pointed at 127.0.0.1 by stubs/hosts (-Djdk.net.hosts.file); this class serves them on
 * 127.0.0.1:80 (http) and :443 (https, with the keystore that the build makes) and hands each
 * request to its service: CardServices, StoreLocator and OtherServices.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Routes every request from both servers through one handler: a plain http request naming one of
 * the three listed hosts gets a 301 to the same URI over https, otherwise the path picks a service
 * handler, an unmatched path gets 404 and any exception becomes a 500 carrying its text. The
 * handlers share the query parser, the data-file readers under stubs.data and send, which gzips a
 * non-empty body when Accept-Encoding contains gzip.
 */
public class StubServices {

    private static final List<String> HTTPS_HOSTS = List.of("ws.giftcard-host.example",
            "gdata.youtube.com", "maps.googleapis.com");

    /**
     * Starts both servers once per JVM: Robolectric loads this class again in each sandbox, while
     * the ports stay bound by the first.
     */
    public static synchronized void start() throws Exception {
        if (System.getProperty("stubs.started") != null) {
            return;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        http.createContext("/", StubServices::handle);
        http.setExecutor(Executors.newCachedThreadPool(StubServices::daemon));
        http.start();

        String keystore = System.getProperty("javax.net.ssl.keyStore");
        char[] password = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", StubServices::handle);
        https.setExecutor(Executors.newCachedThreadPool(StubServices::daemon));
        https.start();
        System.setProperty("stubs.started", "true");
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stub-services");
        t.setDaemon(true);
        return t;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":.*", "");
            if (!(exchange instanceof HttpsExchange) && HTTPS_HOSTS.contains(host)) {
                // These services answer over https only: plain http is redirected there.
                exchange.getResponseHeaders().set("Location", "https://" + host + exchange.getRequestURI());
                send(exchange, 301, "text/plain", "");
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/ws/soap/cardImages") || path.startsWith("/WebServices/services/PublicWebServices")) {
                CardServices.soap(exchange, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } else if (path.startsWith("/cards/")) {
                CardServices.image(exchange, path);
            } else if (path.equals("/search") || path.equals("/list")) {
                StoreLocator.handle(exchange, path, query);
            } else if (path.startsWith("/maps/api/place/autocomplete/")) {
                OtherServices.places(exchange, query);
            } else if (path.startsWith("/feeds/api/videos/")) {
                OtherServices.youtube(exchange, path.substring("/feeds/api/videos/".length()));
            } else if (path.equals("/hits")) {
                OtherServices.xitiHits(exchange);
            } else if (path.endsWith(".xiti")) {
                OtherServices.xitiHit(exchange);
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    static Path data(String name) {
        return Paths.get(System.getProperty("stubs.data", "stubs/data"), name);
    }

    /**
     * Lines of a data file split on ';', comments and blank lines left out.
     */
    static List<String[]> records(String name) throws IOException {
        List<String[]> records = new ArrayList<String[]>();
        for (String line : Files.readAllLines(data(name), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                records.add(line.split(";", -1));
            }
        }
        return records;
    }

    static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Compresses the body when the client accepts gzip, as the real servers do.
     */
    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (body.length > 0 && accept != null && accept.contains("gzip")) {
            ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(gzipped)) {
                gzip.write(body);
            }
            body = gzipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
