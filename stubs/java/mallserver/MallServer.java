/*
 * Stand-in for the mall's API server (https://api.store.example), which can't be had here. It
 * answers every URL of com.cyratro.mall.net.Api that the app calls, with the form fields and
 * multipart parts that ApiManager sends, in the JSON that the app's beans read. The work itself
 * is done by Shop, on the catalogue of stubs/data/catalogue.json and state kept in memory; this
 * class is the HTTP side: routing, request bodies, and the placeholder pictures it serves.
 *
 * Run it on its own with: mvn -q compile exec:java -Dexec.mainClass=mallserver.MallServer -Dexec.args=8080
 */
package mallserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class MallServer {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Shop shop;

    public MallServer(int port, String cataloguePath) throws IOException {
        shop = new Shop(new String(Files.readAllBytes(Paths.get(cataloguePath)), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts a server on a free loopback port with the catalogue that ships in stubs/data.
     */
    public static MallServer startLocal() throws IOException {
        // Port 0 lets the system pick a free port, and getUrl reports the port it picked.
        MallServer mallServer = new MallServer(0, defaultCatalogue());
        mallServer.server.start();
        return mallServer;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        MallServer mallServer = new MallServer(port, args.length > 1 ? args[1] : defaultCatalogue());
        mallServer.server.start();
        System.out.println("[mall-server] listening on " + mallServer.getUrl());
    }

    static String defaultCatalogue() {
        String path = "stubs/data/catalogue.json";
        return Files.exists(Paths.get(path)) ? path : "../" + path;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Shop getShop() {
        return shop;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("/img/")) {
                byte[] png = shop.image(path.substring(5));
                // A picture that was never uploaded comes back as a generated solid PNG with
                // status 200, never a 404, so every image URL the answers give out loads.
                send(exchange, 200, "image/png", png != null ? png : placeholder(path));
                return;
            }
            Map<String, String> form = new LinkedHashMap<>();
            List<byte[]> files = new ArrayList<>();
            readBody(exchange, form, files);
            String name = path.substring(path.lastIndexOf('/') + 1);
            Object answer = shop.answer(name, form, files, base);
            if (answer == null) {
                send(exchange, 404, "text/plain", ("no such api: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Form fields of a urlencoded or multipart body; the multipart file parts go to files, in
     * order.
     */
    static void readBody(HttpExchange exchange, Map<String, String> form, List<byte[]> files) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            readMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), form, files);
            return;
        }
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.putIfAbsent(key, value);
        }
    }

    private static void readMultipart(byte[] body, byte[] boundary, Map<String, String> form, List<byte[]> files) {
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int partStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            if (headers.contains("filename=")) {
                files.add(content);
            } else {
                int at = headers.indexOf("name=\"") + 6;
                form.put(headers.substring(at, headers.indexOf('"', at)), new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * A small solid picture whose colour follows from its name, so that pictures tell apart.
     */
    static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        float hue = (name.hashCode() & 0xffff) / 65536f;
        Color color = Color.getHSBColor(hue, 0.45f, 0.9f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
