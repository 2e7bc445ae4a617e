/*
 * Stand-in for the search-ads server, which is not available here: an HTTP server on 127.0.0.1.
 * An ad request (path /ads) is answered with one template and as many ads as it asks for ("num"),
 * for its query ("q") and page ("adpage"), plus the total the server holds for the query; other
 * paths (click pings, error reports) get an empty 200, and /img/RRGGBB.png a solid PNG of that
 * colour. It keeps every request it gets. A test's own call may make it answer with an HTTP
 * status or drop the connections.
 */
package com.google.android.gms.internal.skipjack;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Serves every path through one root context on the loopback address, and logs each request's URI
 * before the drop check, so dropped connections are still recorded. For the ads path the decoded
 * query parameters drive the reply: with page p and count n it returns ads (p-1)·n+1 through
 * min(p·n, total), so q=shoes, num=3, adpage=2 gives a total of 15 and ads 4 to 6, and a page past
 * the total gives an empty list. The status set by answerWith goes out with that same ad body. A
 * missing or non-numeric parameter, or an image path without six hex digits after /img/, throws
 * inside handle and becomes a 500 whose body is the exception text.
 */
public final class SearchAdServer {
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private volatile int adStatus = 200;
    private volatile boolean dropConnections;

    public SearchAdServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The server's address, e.g. http://127.0.0.1:41234. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Path and query of every request received, in order. */
    public List<String> requests() {
        return requests;
    }

    /** Ad requests get this HTTP status (200 answers with ads). */
    public void answerWith(int status) {
        adStatus = status;
    }

    /** Connections are closed without an answer while this is set. */
    public void dropConnections(boolean drop) {
        dropConnections = drop;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestURI().toString());
        if (dropConnections) {
            exchange.close();
            return;
        }
        byte[] body = new byte[0];
        int status = 200;
        String type = "text/plain";
        try {
            if (path.equals(AdFetchTask.ADS_PATH)) {
                status = adStatus;
                body = ads(query(exchange.getRequestURI().getRawQuery())).toString()
                        .getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else if (path.startsWith("/img/")) {
                body = png(Integer.parseInt(path.substring(5, 11), 16));
                type = "image/png";
            }
        } catch (JSONException | RuntimeException e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private JSONObject ads(Map<String, String> request) throws JSONException {
        String query = request.get(AdFetchTask.QUERY);
        int num = Integer.parseInt(request.get(AdFetchTask.NUM_ADS));
        int page = Integer.parseInt(request.get("adpage"));
        // The server holds as many ads for a query as its length times the number asked for.
        int total = query.length() * num;
        JSONArray ads = new JSONArray();
        for (int i = (page - 1) * num + 1; i <= Math.min(page * num, total); i++) {
            String id = query + "-" + i;
            ads.put(new JSONObject()
                    .put(AdFetchTask.TEMPLATE_KEY, "listing")
                    .put("title", new JSONObject().put("c", query + " " + i))
                    .put("desc", "Best <b>" + query + "</b> offers, ad " + i + " of " + total)
                    .put("img", url() + "/img/" + String.format("%06X", (i * 0x3A5F1C) & 0xFFFFFF) + ".png")
                    .put("rating", String.valueOf(5 - (i % 4) * 0.5))
                    .put("url", "/aclk?ai=" + id + "&adurl=https%3A%2F%2Fshop.example%2F" + i)
                    .put("ping", url() + "/click?ai=" + id)
                    .put(AdFetchTask.CLICK_PARAMS, new JSONObject().put(AdFetchTask.QUERY, query))
                    .put("sku", "SKU-" + i)
                    .put("igi", "IG-" + page)
                    .put("cta", "Shop")
                    .put("cart", "Add to cart")
                    .put("info", "Why this ad?")
                    .put("wta", "Shown for your search: " + query));
        }
        return new JSONObject()
                .put(AdFetchTask.TEMPLATES, new JSONObject().put("listing", template()))
                .put(AdFetchTask.ADS, ads)
                .put(AdFetchTask.TOTAL, total);
    }

    /** The one template: a column holding the title, a row with image and rating, the text and a row of actions. */
    private JSONObject template() throws JSONException {
        JSONObject title = element(AdFetchTask.TYPE_TEXT, "title", new JSONObject()
                .put("fs", "18sp").put("tc", "#1A0DAB").put("fw", "BOLD").put("u", true).put("ml", 1))
                .put(AdFetchTask.ACTION, AdFetchTask.ACTION_URL).put(AdFetchTask.ACTION_FIELD, "url");
        JSONObject media = element(AdFetchTask.TYPE_BOX, null, new JSONObject().put("d", "ROW").put("al", "START_CENTER"))
                .put(AdFetchTask.CHILDREN, new JSONArray()
                        .put(element(AdFetchTask.TYPE_IMAGE, "img", new JSONObject().put("w", "48dp").put("h", "48dp")))
                        .put(element(AdFetchTask.TYPE_RATING, "rating", new JSONObject().put("w", "100dp").put("h", "20dp")
                                .put("bu", url() + "/img/CCCCCC.png").put("fu", url() + "/img/FFB300.png"))));
        JSONObject desc = element(AdFetchTask.TYPE_TEXT, "desc", new JSONObject()
                .put("fs", "14").put("tc", "#333333").put("ml", 2).put("o", "DROP"));
        JSONObject actions = element(AdFetchTask.TYPE_BOX, null, new JSONObject().put("d", "ROW").put("al", "END_CENTER"))
                .put(AdFetchTask.CHILDREN, new JSONArray()
                        .put(element(AdFetchTask.TYPE_TEXT, "cta", new JSONObject()
                                .put("fw", 3).put("tc", "#FFFFFF").put("bg", "#0F9D58").put("p", "6dp"))
                                .put(AdFetchTask.ACTION, AdFetchTask.ACTION_SPA).put(AdFetchTask.ACTION_FIELD, "ping"))
                        .put(element(AdFetchTask.TYPE_TEXT, "cart", new JSONObject()
                                .put("tc", "#0F9D58").put("p", "6dp").put("tt", "UPPERCASE"))
                                .put(AdFetchTask.ACTION, AdFetchTask.ACTION_CART).put(AdFetchTask.ACTION_FIELD, "ping"))
                        .put(element(AdFetchTask.TYPE_TEXT, "info", new JSONObject()
                                .put("fs", "24px").put("tc", "#777777").put("p", "6dp"))
                                .put(AdFetchTask.ACTION, AdFetchTask.ACTION_WTA).put(AdFetchTask.ACTION_FIELD, "wta")));
        JSONObject root = element(AdFetchTask.TYPE_BOX, null, new JSONObject().put("d", "COLUMN").put("al", "START_TOP")
                .put("p", "8dp").put("bg", "#FFFFFF").put("br", "4dp"))
                .put(AdFetchTask.CHILDREN, new JSONArray().put(title).put(media).put(desc).put(actions));
        return new JSONObject().put(AdFetchTask.TEMPLATE_VERSION, "1").put(AdFetchTask.TEMPLATE_ROOT, root);
    }

    private static JSONObject element(String type, String field, JSONObject attributes) throws JSONException {
        JSONObject element = new JSONObject().put(AdFetchTask.TYPE, type).put(AdFetchTask.ATTRIBUTES, attributes);
        return field == null ? element : element.put(AdFetchTask.FIELD, field);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** A 24 x 24 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 24; y++) {
            for (int x = 0; x < 24; x++) {
                image.setRGB(x, y, new Color(rgb).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
