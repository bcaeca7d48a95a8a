/*
 * Replacement for the store-locator service (store-locator.example /list and /search): its
 * answers are computed from the request and the shops of stubs/data/shops.json.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Each shop in shops.json is an object with soustype, categorie, nomEnseigne, ville, codePostal
 * and x, y as longitude and latitude; the file is read again on every request.
 */
class StoreLocator {

    /** Shops farther than this from latlng are not returned. */
    private static final double RADIUS_KM = 20;

    static void handle(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        List<JsonNode> shops = new ArrayList<JsonNode>();
        for (JsonNode shop : mapper.readTree(StubServices.data("shops.json").toFile())) {
            // The soustype filter holds for /list and for searches alike; without it every shop is
            // kept.
            if (!query.containsKey("soustype") || query.get("soustype").equals(shop.path("soustype").asText())) {
                shops.add(shop);
            }
        }
        // Any path other than /list is treated as a search.
        if (path.equals("/list")) {
            // The TreeSet sorts the values and drops duplicates, so the answer is a sorted JSON
            // array of distinct strings.
            String field = "activity".equals(query.get("field")) ? "categorie" : "nomEnseigne";
            TreeSet<String> values = new TreeSet<String>();
            for (JsonNode shop : shops) {
                values.add(shop.path(field).asText());
            }
            StubServices.send(exchange, 200, "application/json", mapper.writeValueAsString(values));
            return;
        }
        // Only a missing parameter is refused here.
        if (query.get("address") == null && query.get("latlng") == null) {
            // A search needs a place, an address or a position: anything else is a bad request.
            StubServices.send(exchange, 400, "application/json", "{\"error\":\"address or latlng required\"}");
            return;
        }
        List<JsonNode> found = new ArrayList<JsonNode>();
        for (JsonNode shop : shops) {
            // Every criterion must hold, and an absent one passes; the address matches when it
            // contains the city name, ignoring case, or the postal code, so 75002 Paris matches a
            // shop in either.
            if (matches(query.get("enseigne"), shop.path("nomEnseigne").asText())
                    && matches(query.get("activity"), shop.path("categorie").asText())
                    && (query.get("address") == null || query.get("address").toLowerCase().contains(shop.path("ville").asText().toLowerCase())
                            || query.get("address").contains(shop.path("codePostal").asText()))
                    && (query.get("latlng") == null || distance(query.get("latlng"), shop) <= RADIUS_KM)) {
                found.add(shop);
            }
        }
        if (query.get("latlng") != null) {
            // Only a position orders the results, nearest first; otherwise they keep the file's
            // order.
            found.sort(Comparator.comparingDouble(shop -> distance(query.get("latlng"), shop)));
        }
        ArrayNode result = mapper.createArrayNode();
        result.addAll(found);
        StubServices.send(exchange, 200, "application/json", mapper.writeValueAsString(result));
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.equalsIgnoreCase(value);
    }

    /** Kilometres from "lat,lng" to the shop (x longitude, y latitude). */
    private static double distance(String latlng, JsonNode shop) {
        // Haversine distance on a 6371 km sphere: two points one degree of latitude apart give
        // about 111.2 km, well outside the 20 km radius.
        String[] parts = latlng.split(",");
        double lat1 = Math.toRadians(Double.parseDouble(parts[0]));
        double lat2 = Math.toRadians(shop.path("y").asDouble());
        double dLng = Math.toRadians(shop.path("x").asDouble() - Double.parseDouble(parts[1]));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
