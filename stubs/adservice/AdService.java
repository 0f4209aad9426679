/*
 * Stand-in for the developer's ad service, which is not rebuilt: a plain server on loopback that
 * lets the start screen's code run. It answers getad.php, getadexit.php and getadinterstitial.php
 * with the ads of a small data file (one line each: app name, package name, icon file, split by
 * tabs), leaving out the asking package, serves the icons itself, and counts each package's
 * launches posted to updatedownloadcount.php.
 *
 * Run: java -cp target/classes adservice.AdService [port] [data file]; then point
 * unnamed.AdStrings.adServiceUrl at http://127.0.0.1:PORT/prank_adservice/.
 */
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdService {
    public static final String PATH = "/prank_adservice/";
    private final HttpServer server;
    private final File dataFile;
    private final Map<String, Integer> launches = new ConcurrentHashMap<>();

    public AdService(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public int launches(String packageName) {
        return launches.getOrDefault(packageName, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        if (name.startsWith("icons/")) {
            File icon = new File(dataFile.getParentFile(), name);
            if (!icon.isFile() || name.contains("..")) {
                send(exchange, 404, "image/png", new byte[0]);
            } else {
                send(exchange, 200, "image/png", Files.readAllBytes(icon.toPath()));
            }
            return;
        }
        String packageName = formValue(exchange, "packagename");
        String answer;
        if (name.equals("updatedownloadcount.php")) {
            answer = "{\"success\":1,\"count\":" + launches.merge(packageName, 1, Integer::sum) + "}";
        } else if (name.equals("getad.php") || name.equals("getadexit.php") || name.equals("getadinterstitial.php")) {
            String data = ads(packageName);
            answer = data.isEmpty() ? "{\"success\":0}" : "{\"success\":1,\"data\":[" + data + "]}";
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The data file's ads but the asking package's, as JSON objects split by commas.
     */
    private String ads(String askingPackage) throws IOException {
        StringBuilder data = new StringBuilder();
        for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (fields.length < 3 || fields[1].equals(askingPackage)) continue;
            if (data.length() > 0) data.append(',');
            data.append("{\"app_name\":").append(quote(fields[0]))
                    .append(",\"package_name\":").append(quote(fields[1]))
                    .append(",\"app_icon\":").append(quote(baseUrl() + "icons/" + fields[2])).append('}');
        }
        return data.toString();
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') quoted.append('\\').append(c);
            else if (c < 0x20) quoted.append(String.format("\\u%04x", (int) c));
            else quoted.append(c);
        }
        return quoted.append('"').toString();
    }

    private static String formValue(HttpExchange exchange, String key) throws IOException {
        byte[] body = readAll(exchange);
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return "";
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/adservice/ads.tsv");
        AdService service = new AdService(port, data);
        System.out.println("Ad service stand-in at " + service.baseUrl());
    }
}
