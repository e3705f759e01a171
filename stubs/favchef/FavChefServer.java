package favchef;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the app's FavChef web server, whose PHP scripts can't be had. It serves, on
 * 127.0.0.1:80 (the app's URLs carry no port), from a JSON data file with a "Chef" and a "Videos"
 * array:
 * GetAllChef.php?id=N {"Chef":[chefs with id > N]}, GetAllVideo.php?id=N {"Videos":[videos with
 * id > N]} and GetOneVideo.php?id=N {"Videos":[video N]}; when nothing is found, "Not found !".
 */
public final class FavChefServer {

    private FavChefServer() {
    }

    public static HttpServer start(String dataFile) throws IOException, JSONException {
        final JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/FavChef/", exchange -> {
            String script = exchange.getRequestURI().getPath().substring("/FavChef/".length());
            String query = exchange.getRequestURI().getQuery();
            String list = script.equals("GetAllChef.php") ? "Chef" : "Videos";
            int status = 200;
            String body;
            try {
                if (!script.matches("GetAllChef\\.php|GetAllVideo\\.php|GetOneVideo\\.php")
                        || query == null || !query.matches("id=\\d+")) {
                    throw new IllegalArgumentException(exchange.getRequestURI().toString());
                }
                int id = Integer.parseInt(query.substring(3));
                JSONArray all = data.getJSONArray(list);
                JSONArray found = new JSONArray();
                for (int i = 0; i < all.length(); i++) {
                    int entryId = all.getJSONObject(i).getInt("id");
                    if (script.equals("GetOneVideo.php") ? entryId == id : entryId > id) {
                        found.put(all.getJSONObject(i));
                    }
                }
                body = found.length() > 0 ? new JSONObject().put(list, found).toString() : "\"Not found !\"";
            } catch (IllegalArgumentException | JSONException e) {
                status = 404;
                body = "\"" + e.getMessage() + "\"";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }
}
