/*
 * Stand-in for the app's log server (https://www.acme.example/send_app_logs), which can't be had
 * here: an HTTPS server that takes POST /send_app_logs, decodes its form fields, keeps each upload
 * in uploads, prints it and answers 200; any other path or method gets 404.
 * By hand: java -cp target/classes logserver.LogServer (as root, for port 443).
 */
package logserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LogServer {
    public final List<Map<String, String>> uploads = new CopyOnWriteArrayList<>();
    private final HttpsServer server;

    // keyStore: the PKCS12 key pair that prepare.sh makes, password changeit.
    public LogServer(String keyStore, int port) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        boolean accepted = exchange.getRequestMethod().equals("POST")
                && exchange.getRequestURI().getPath().equals("/send_app_logs");
        if (accepted) {
            Map<String, String> form = new HashMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : body.split("&")) {
                String[] pair = field.split("=", 2);
                form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                        pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
            uploads.add(form);
            System.out.println("Log upload: " + form);
        }
        byte[] answer = (accepted ? "received" : "not found").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(accepted ? 200 : 404, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        new LogServer(args.length > 0 ? args[0] : "target/logserver.p12", 443);
        System.out.println("Log server listening on port 443");
    }
}
