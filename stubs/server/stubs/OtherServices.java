/*
 * Replacements for Google Places autocomplete (maps.googleapis.com), the YouTube video feed
 * (gdata.youtube.com) and the Xiti hit counter (the xiti.url that a caller sets, on
 * xiti.example). Places and YouTube answer from stubs/data/addresses.txt and videos.txt; Xiti
 * keeps the hits it gets and lists them at /hits.
 */
package stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OtherServices {

    private static final List<String> XITI_HITS = new ArrayList<String>();

    /** Predictions whose description holds the input, whatever the case. */
    static void places(HttpExchange exchange, Map<String, String> query) throws IOException {
        // A missing or empty input matches every address, where Google Places refuses the request.
        String input = query.getOrDefault("input", "").toLowerCase();
        ObjectMapper mapper = new ObjectMapper();
        ObjectNode reply = mapper.createObjectNode();
        ArrayNode predictions = reply.putArray("predictions");
        for (String address : Files.readAllLines(StubServices.data("addresses.txt"), StandardCharsets.UTF_8)) {
            if (!address.isBlank() && address.toLowerCase().contains(input)) {
                predictions.addObject().put("description", address);
            }
        }
        reply.put("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        StubServices.send(exchange, 200, "application/json", mapper.writeValueAsString(reply));
    }

    /** An Atom entry with a flash and an rtsp media:content for a known id; 404 otherwise. */
    static void youtube(HttpExchange exchange, String id) throws IOException {
        for (String[] video : StubServices.records("videos.txt")) {
            if (video[0].equals(id)) {
                StubServices.send(exchange, 200, "application/atom+xml",
                        "<?xml version='1.0' encoding='UTF-8'?><entry xmlns='http://www.w3.org/2005/Atom' "
                                + "xmlns:media='http://search.yahoo.com/mrss/'><title>" + id + "</title><media:group>"
                                + "<media:content url='https://www.youtube.com/v/" + id + "' type='application/x-shockwave-flash'/>"
                                + "<media:content url='" + video[1] + "' type='video/3gpp'/></media:group></entry>");
                return;
            }
        }
        StubServices.send(exchange, 404, "text/plain", "Video not found");
    }

    static void xitiHit(HttpExchange exchange) throws IOException {
        synchronized (XITI_HITS) {
            XITI_HITS.add(exchange.getRequestURI().getRawQuery());
        }
        StubServices.send(exchange, 200, "image/gif", "GIF89a".getBytes(StandardCharsets.US_ASCII));
    }

    static void xitiHits(HttpExchange exchange) throws IOException {
        synchronized (XITI_HITS) {
            StubServices.send(exchange, 200, "text/plain", String.join("\n", XITI_HITS));
        }
    }
}
