/*
 * Replacement for the card issuer's SOAP services (getCardImages on images.vendor-portal.example,
 * consultCardInfo and consultHistory on ws.giftcard-host.example) and for the card pictures whose
 * addresses getCardImages returns. Answers are computed from the request and from
 * stubs/data/cards.txt, history.txt and cards/*.png.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Columns of cards.txt as read here: 0 card number, 1 distributor, 2 multimedia code, 3 expiry, 4
 * activated, 5 balance, 6 offer label, 7 image name; history.txt holds card number, days ago,
 * status, label, way and amount.
 */
class CardServices {

    private static final String IMAGE_HOST = "images.vendor-portal.example/cards/";

    static void soap(HttpExchange exchange, String request) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        // Only a POST has its content type checked, so a request with any other method is answered
        // whatever its type.
        if (exchange.getRequestMethod().equals("POST") && (type == null || !type.startsWith("text/xml"))) {
            // A SOAP 1.1 service takes only text/xml.
            StubServices.send(exchange, 415, "text/plain", "Unsupported Media Type");
            return;
        }
        // With no cardNumber element the number is null, no record equals it, and every operation
        // answers KO.
        String number = field(request, "cardNumber");
        String[] card = null;
        // The loop does not stop at a match, so when a number appears twice the last record wins.
        for (String[] record : StubServices.records("cards.txt")) {
            if (record[0].equals(number)) {
                card = record;
            }
        }
        String body;
        // The DOWN check comes before the operation is chosen, so all three operations get the
        // 503.
        if (card != null && card[1].equals("DOWN")) {
            // The issuer of a card whose distributor is DOWN is out of service.
            StubServices.send(exchange, 503, "text/plain", "Service Unavailable");
            return;
        } else if (request.contains("getCardImages")) {
            body = images(card);
        } else if (request.contains("consultHistory")) {
            body = history(card, field(request, "beginDate"), field(request, "endDate"));
        } else {
            body = cardInfo(card, request);
        }
        StubServices.send(exchange, 200, "text/xml;charset=UTF-8",
                "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                        + "<ns2:response xmlns:ns2=\"http://webserver.soap-provider.example/\"><return>" + body
                        + "</return></ns2:response></soap:Body></soap:Envelope>");
    }

    private static String images(String[] card) {
        if (card == null) {
            return "<status>KO</status>";
        }
        String image = card[7];
        StringBuilder sb = new StringBuilder("<status>OK</status>");
        // 1 when the card has a multimedia code, 0 when that column is empty.
        sb.append("<hasMultiCode>").append(card[2].isEmpty() ? 0 : 1).append("</hasMultiCode>");
        for (String variant : new String[] {"Big", "Big2x", "Small", "Small2x"}) {
            sb.append("<urlImage").append(variant).append('>');
            // An empty image column leaves the four URL elements empty; an image named gold gives
            // gold_big.png, gold_big2x.png, gold_small.png and gold_small2x.png after the host.
            if (!image.isEmpty()) {
                sb.append(IMAGE_HOST).append(image).append('_').append(variant.toLowerCase()).append(".png");
            }
            sb.append("</urlImage").append(variant).append('>');
        }
        return sb.append("<distributor>").append(card[1]).append("</distributor>").toString();
    }

    /**
     * With a requester, the distributor must be the card's and a card with a code needs that code.
     */
    private static String cardInfo(String[] card, String request) {
        if (card == null) {
            return "<status>KO</status>";
        }
        // Without a requester element neither the distributor nor the code is checked.
        if (request.contains("<requester>")) {
            // A missing distributor or code reads as null, which never equals the record, so the
            // answer is KO.
            if (!card[1].equals(field(request, "distributor"))
                    || (!card[2].isEmpty() && !card[2].equals(field(request, "multimediaPassword")))) {
                return "<status>KO</status>";
            }
        }
        return "<status>OK</status><cardExpiryDate>" + card[3] + "</cardExpiryDate><activated>" + card[4]
                + "</activated><realTimeBalance>" + card[5] + "</realTimeBalance><offer><label>" + card[6]
                + "</label></offer>";
    }

    private static String history(String[] card, String begin, String end) throws IOException {
        if (card == null) {
            return "<status>KO</status>";
        }
        // Both dates must be ISO yyyy-MM-dd; anything else, or a missing element, makes parse
        // throw.
        LocalDate from = LocalDate.parse(begin);
        LocalDate to = LocalDate.parse(end);
        StringBuilder sb = new StringBuilder("<status>OK</status>");
        for (String[] movement : StubServices.records("history.txt")) {
            // Movements are dated relative to today, and both bounds are inclusive: with begin
            // seven days ago and end today, a movement 3 days ago is listed and one 10 days ago is
            // not.
            LocalDate date = LocalDate.now().minusDays(Long.parseLong(movement[1]));
            if (movement[0].equals(card[0]) && !date.isBefore(from) && !date.isAfter(to)) {
                sb.append("<history><movementStatus>").append(movement[2]).append("</movementStatus><movementLabel>")
                        .append(movement[3]).append("</movementLabel><movementWay>").append(movement[4])
                        .append("</movementWay><euroAmount>").append(movement[5]).append("</euroAmount><acceptorDate>")
                        .append(date).append("T12:00:00</acceptorDate></history>");
            }
        }
        return sb.toString();
    }

    /**
     * /cards/{image}_{variant}.png: every variant of an image is the same picture.
     */
    static void image(HttpExchange exchange, String path) throws IOException {
        // For gold_big2x.png the last underscore gives cards/gold.png; a name with no underscore,
        // or one only at position 0, is kept whole with its .png, so .png is added a second time.
        String name = path.substring("/cards/".length());
        int sep = name.lastIndexOf('_');
        Path file = StubServices.data("cards/" + (sep > 0 ? name.substring(0, sep) : name) + ".png");
        if (Files.isRegularFile(file)) {
            StubServices.send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            StubServices.send(exchange, 404, "text/plain", "no image " + name);
        }
    }

    private static String field(String xml, String name) {
        // Takes the first element whose opening tag is exactly <name> with no attributes, across
        // line breaks, and returns its raw inner text, or null.
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : null;
    }
}
