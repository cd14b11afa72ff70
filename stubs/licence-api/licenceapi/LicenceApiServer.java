/*
 * Stand-in for the licence API server (licence-api.example), which cannot be had here: an HTTPS server
 * that takes the app's form-encoded POST, looks the posted nic up in its records file and answers
 * {"response":"200","data":[[row],...]}, or {"response":"404","data":[]} for a nic it does not hold.
 *
 * Alone: java stubs/licence-api/licenceapi/LicenceApiServer.java [port] (after mvn test-compile has
 * made target/licence-api.p12).
 */
package licenceapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LicenceApiServer {

    public static final String PATH = "/web/app.php/api/kpk-driving-licence-verification";

    /** Each nic that was posted, in order. */
    public final List<String> nics = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, List<String>> records = new HashMap<>();
    private final HttpsServer server;

    /** Serves on 127.0.0.1 at the port; paths are from the project's root. */
    public LicenceApiServer(int port) throws Exception {
        for (String line : Files.readAllLines(Path.of("stubs/licence-api/records.txt"), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                List<String> fields = List.of(line.split("\\|"));
                records.put(fields.get(0), fields.subList(1, fields.size()));
            }
        }
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/licence-api.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext(PATH, this::answer);
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String nic = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("nic");
        nics.add(nic);
        List<String> rows = records.getOrDefault(nic, List.of());
        StringBuilder json = new StringBuilder("{\"response\":\"" + (records.containsKey(nic) ? "200" : "404") + "\",\"data\":[");
        for (int i = 0; i < rows.size(); i++) {
            json.append(i == 0 ? "[" : ",[").append(quote(rows.get(i))).append(']');
        }
        byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        new LicenceApiServer(port);
        System.out.println("licence API stand-in on 127.0.0.1:" + port);
    }
}
