/*
 * Stand-in for the maker's ad service, on localhost. Run from the repository's root:
 *   java stubs/adserver/AdServer.java [port, default 8089] [ads file, default ads.tsv beside this]
 * getad.php answers the ads of the asked adtype from the ads file, with icon URLs
 * served from icons/; updatedownloadcount.php and updatecount.php count what they receive and
 * print it. Requests are form-encoded POSTs.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdServer {
    static final Path DIR = Paths.get("stubs", "adserver");
    static final Map<String, Integer> counts = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path ads = args.length > 1 ? Paths.get(args[1]) : DIR.resolve("ads.tsv");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/getad.php", ex -> {
            String adType = form(ex).getOrDefault("adtype", "");
            StringBuilder data = new StringBuilder();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/icons/";
            for (String line : Files.readAllLines(ads)) {
                String[] ad = line.split("\t");
                if (!line.startsWith("#") && ad.length == 4 && ad[0].equals(adType)) {
                    data.append(data.length() == 0 ? "" : ",")
                            .append("{\"app_name\":").append(quote(ad[1]))
                            .append(",\"package_name\":").append(quote(ad[2]))
                            .append(",\"app_icon\":").append(quote(base + ad[3])).append("}");
                }
            }
            reply(ex, 200, "application/json", (data.length() == 0 ? "{\"success\":0,\"data\":[]}"
                    : "{\"success\":1,\"data\":[" + data + "]}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/updatedownloadcount.php",
                ex -> count(ex, "download " + form(ex).get("packagename")));
        server.createContext("/updatecount.php", ex -> {
            Map<String, String> form = form(ex);
            count(ex, "click " + form.get("frompackagename") + " -> " + form.get("clickedpackagename"));
        });
        server.createContext("/icons/", ex -> {
            Path icon = DIR.resolve("icons").resolve(Paths.get(ex.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(icon)) {
                reply(ex, 200, "image/png", Files.readAllBytes(icon));
            } else {
                reply(ex, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
        System.out.println("ad server listening on http://127.0.0.1:" + port + "/");
    }

    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void count(HttpExchange ex, String what) throws IOException {
        int n;
        synchronized (counts) {
            n = counts.merge(what, 1, Integer::sum);
        }
        System.out.println(what + ": " + n);
        reply(ex, 200, "application/json", "{\"success\":1}".getBytes(StandardCharsets.UTF_8));
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
