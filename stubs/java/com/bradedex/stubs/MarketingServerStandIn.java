/*
 * Requests are routed by path suffix and method alone, with no service metadata behind them, so
 * only the few query shapes and entity checks coded below are understood, where real OData
 * services interpret full OData URLs and validate entities against their schemas.
 */
package com.bradedex.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.IOUtils;
import org.apache.olingo.odata2.api.batch.BatchRequestPart;
import org.apache.olingo.odata2.api.batch.BatchResponsePart;
import org.apache.olingo.odata2.api.commons.HttpStatusCodes;
import org.apache.olingo.odata2.api.ep.EntityProvider;
import org.apache.olingo.odata2.api.ep.EntityProviderBatchProperties;
import org.apache.olingo.odata2.api.processor.ODataRequest;
import org.apache.olingo.odata2.api.processor.ODataResponse;
import org.apache.olingo.odata2.api.uri.PathSegment;
import org.apache.olingo.odata2.core.PathInfoImpl;

/**
 * Stand-in for the marketing cloud's OData services, which can't be had here: an HTTP server on
 * 127.0.0.1 that checks the credentials it was started with (Basic, CSRF token and cookie, or an
 * OAuth bearer token it issued), keeps every contact and interaction batch part and every tracking
 * hit it is sent, and answers offer, coupon and wallet queries from marketing-data.json beside it.
 */
public final class MarketingServerStandIn implements Closeable {
    public static final int PORT = 18081;
    private static final Pattern KEY = Pattern.compile("(\\w+)='([^']*)'");
    /** The offer filter the SDK writes: location keys joined by or, and the communication medium. */
    private static final Pattern OFFER_FILTER = Pattern.compile(
            "\\((Search/MarketingLocationKey eq '[^']*'(?: or Search/MarketingLocationKey eq '[^']*')*)\\) and CommunicationMediumId eq '([^']*)'");

    /** One change request of an accepted batch: the service, method, entity set, keys and body. */
    public static final class Part {
        public final String service;
        public final String method;
        public final String entitySet;
        public final Map<String, String> keys;
        public final JsonObject body;

        Part(String service, String method, String entitySet, Map<String, String> keys, JsonObject body) {
            this.service = service;
            this.method = method;
            this.entitySet = entitySet;
            this.keys = keys;
            this.body = body;
        }
    }

    /** One GET of a tracking URL: its path and its type parameter (null when absent). */
    public static final class Hit {
        public final String path;
        public final String type;

        Hit(String path, String type) {
            this.path = path;
            this.type = type;
        }
    }

    private final String username;
    private final String password;
    private final HttpServer server;
    private final JsonObject data;
    /**
     * Issued CSRF tokens and bearer tokens are kept until the server stops and never expire,
     * although the token answer states expires_in 3600; a real OAuth server rejects a token once
     * that lifetime has passed.
     */
    private final Map<String, String> csrfSessions = new ConcurrentHashMap<>();
    private final Set<String> accessTokens = ConcurrentHashMap.newKeySet();
    private final List<Part> parts = new CopyOnWriteArrayList<>();
    private final List<Hit> hits = new CopyOnWriteArrayList<>();

    public MarketingServerStandIn(String username, String password) throws IOException {
        this.username = username;
        this.password = password;
        try (InputStream in = MarketingServerStandIn.class.getResourceAsStream("/marketing-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public List<Part> parts() {
        return parts;
    }

    public List<Hit> hits() {
        return hits;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.endsWith("_SRV/") && "fetch".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("X-CSRF-Token"))) {
                csrfToken(exchange);
            } else if (path.endsWith("_SRV/") && "POST".equals(method)) {
                oauthToken(exchange);
            } else if (!authorized(exchange)) {
                send(exchange, 401, "text/plain", "unauthorized");
            } else if (path.contains("/sap/public/cuan/link/")) {
                String type = query(exchange).get("type");
                hits.add(new Hit(path, type));
                send(exchange, 200, "text/plain", "tracked");
            } else if (path.endsWith("/$batch") && "POST".equals(method)) {
                batch(exchange, path);
            } else if (path.endsWith("/MarketingLocations")) {
                send(exchange, 200, "application/json", list(locations(String.valueOf(query(exchange).get("$filter")))).toString());
            } else if (path.endsWith("/OfferContents")) {
                send(exchange, 200, "application/json", list(offerContents(query(exchange))).toString());
            } else if (path.endsWith("/RecommendationRequests") && "POST".equals(method)) {
                recommendations(exchange);
            } else if (path.endsWith("/CouponRedemption")) {
                coupon(exchange);
            } else if (path.endsWith("/WalletToken")) {
                wallet(exchange);
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (IllegalArgumentException e) {
            send(exchange, 400, "text/plain", String.valueOf(e));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private boolean validBasic(HttpExchange exchange) {
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                (username + ":" + password).getBytes(StandardCharsets.UTF_8));
        return expected.equals(exchange.getRequestHeaders().getFirst("Authorization"));
    }

    /** Basic with a CSRF token and its session cookie when a token is sent, or an issued bearer token. */
    private boolean authorized(HttpExchange exchange) {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (authorization.startsWith("Bearer ")) {
            return accessTokens.contains(authorization.substring("Bearer ".length()));
        }
        String csrfToken = exchange.getRequestHeaders().getFirst("X-CSRF-Token");
        if (csrfToken == null) {
            return validBasic(exchange);
        }
        String session = csrfSessions.get(csrfToken);
        String cookie = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
        return validBasic(exchange) && session != null && cookie.contains("SAP_SESSIONID=" + session);
    }

    private void csrfToken(HttpExchange exchange) throws IOException {
        if (!validBasic(exchange)) {
            send(exchange, 401, "text/plain", "unauthorized");
            return;
        }
        String token = UUID.randomUUID().toString();
        String session = UUID.randomUUID().toString();
        csrfSessions.put(token, session);
        exchange.getResponseHeaders().add("x-csrf-token", token);
        exchange.getResponseHeaders().add("set-cookie", "SAP_SESSIONID=" + session + "; path=/");
        send(exchange, 200, "text/plain", "");
    }

    private void oauthToken(HttpExchange exchange) throws IOException {
        String form = IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8);
        if (!validBasic(exchange) || !form.contains("grant_type=client_credentials")) {
            send(exchange, 401, "application/json", "{\"error\":\"invalid_client\"}");
            return;
        }
        String token = UUID.randomUUID().toString();
        accessTokens.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("token_type", "bearer");
        answer.addProperty("expires_in", 3600);
        send(exchange, 200, "application/json", answer.toString());
    }

    /** Parses the batch with Olingo; a change set is kept whole, or answered 400 when a part is bad. */
    private void batch(HttpExchange exchange, String path) throws Exception {
        String serviceRoot = path.substring(0, path.length() - "$batch".length());
        String service = serviceRoot.substring(serviceRoot.lastIndexOf('/', serviceRoot.length() - 2) + 1, serviceRoot.length() - 1);
        PathInfoImpl pathInfo = new PathInfoImpl();
        pathInfo.setServiceRoot(new URI("http://127.0.0.1:" + PORT + serviceRoot));
        pathInfo.setODataPathSegment(Collections.<PathSegment>emptyList());
        pathInfo.setPrecedingPathSegment(Collections.<PathSegment>emptyList());
        List<BatchRequestPart> requestParts = EntityProvider.parseBatchRequest(
                exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody(),
                EntityProviderBatchProperties.init().pathInfo(pathInfo).build());
        List<BatchResponsePart> responseParts = new ArrayList<>();
        for (BatchRequestPart requestPart : requestParts) {
            List<Part> accepted = new ArrayList<>();
            List<ODataResponse> responses = new ArrayList<>();
            boolean valid = true;
            for (ODataRequest request : requestPart.getRequests()) {
                Part part = part(service, request);
                valid &= accept(part);
                accepted.add(part);
                // A created entity is answered with its body exactly as sent, wrapped in d,
                // without the generated keys, defaults or __metadata a real OData service returns
                // on creation.
                responses.add("POST".equals(part.method)
                        ? ODataResponse.status(HttpStatusCodes.CREATED).entity(new Gson().toJson(Collections.singletonMap("d", part.body))).contentHeader("application/json").build()
                        : ODataResponse.status(HttpStatusCodes.NO_CONTENT).build());
            }
            if (valid) {
                parts.addAll(accepted);
            } else {
                responses = Collections.singletonList(ODataResponse.status(HttpStatusCodes.BAD_REQUEST)
                        .entity("{\"error\":{\"message\":{\"value\":\"invalid entity\"}}}").contentHeader("application/json").build());
            }
            responseParts.add(BatchResponsePart.responses(responses).changeSet(valid).build());
        }
        ODataResponse batchResponse = EntityProvider.writeBatchResponse(responseParts);
        exchange.getResponseHeaders().add("Content-Type", batchResponse.getContentHeader());
        byte[] body = IOUtils.toByteArray(batchResponse.getEntityAsStream());
        exchange.sendResponseHeaders(202, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Part part(String service, ODataRequest request) throws IOException {
        String segment = request.getPathInfo().getODataSegments().get(0).getPath();
        int open = segment.indexOf('(');
        Map<String, String> keys = new LinkedHashMap<>();
        if (open > 0) {
            Matcher matcher = KEY.matcher(segment.substring(open));
            while (matcher.find()) {
                keys.put(matcher.group(1), URLDecoder.decode(matcher.group(2), "UTF-8"));
            }
        }
        String body = request.getBody() == null ? "" : IOUtils.toString(request.getBody(), StandardCharsets.UTF_8);
        return new Part(service, request.getMethod().name(), open > 0 ? segment.substring(0, open) : segment, keys,
                body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject());
    }

    /** A contact needs its id and origin, an interaction its contact and type. */
    private static boolean accept(Part part) {
        // Only these few fields are checked for being non-empty, and an unknown entity set passes
        // whenever it carries any key, whereas a real OData service validates each property
        // against the entity type in its metadata and rejects unknown entity sets.
        switch (part.entitySet) {
            case "ContactOriginData":
                return !part.keys.getOrDefault("ContactID", "").isEmpty() && !part.keys.getOrDefault("ContactOrigin", "").isEmpty();
            case "Interactions":
                return !string(part.body, "InteractionContactId").isEmpty() && !string(part.body, "InteractionType").isEmpty();
            default:
                return !part.keys.isEmpty();
        }
    }

    private List<JsonObject> locations(String filter) {
        // Only a PostalCode eq clause is read from $filter; other clauses are ignored, and a
        // filter without one, or no filter at all (read as the string null), gives an empty list
        // instead of being applied as OData filtering would.
        Matcher matcher = Pattern.compile("PostalCode eq\\s*'([^']*)'").matcher(filter);
        String postalCode = matcher.find() ? matcher.group(1) : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement location : data.getAsJsonArray("locations")) {
            if (string(location.getAsJsonObject(), "PostalCode").equals(postalCode)) {
                found.add(withMetadata(location.getAsJsonObject(), "MarketingLocation", string(location.getAsJsonObject(), "Key")));
            }
        }
        return found;
    }

    /** Offers by $top and $filter; no $filter gives every offer, a filter of another form answers 400. */
    private List<JsonObject> offerContents(Map<String, String> query) {
        // Other system query options such as $skip, $orderby and $select are ignored, whereas
        // OData honors them; a $top that is not a number throws NumberFormatException, which
        // handle answers with 400 because it is an IllegalArgumentException.
        int limit = query.containsKey("$top") ? Integer.parseInt(query.get("$top")) : Integer.MAX_VALUE;
        if (!query.containsKey("$filter")) {
            return offers(null, null, limit);
        }
        Matcher filter = OFFER_FILTER.matcher(query.get("$filter"));
        // Only the exact filter form the SDK writes is accepted, down to spacing and clause order,
        // where an OData service would accept any equivalent expression.
        if (!filter.matches()) {
            throw new IllegalArgumentException("invalid $filter: " + query.get("$filter"));
        }
        List<String> locationKeys = new ArrayList<>();
        Matcher key = Pattern.compile("'([^']*)'").matcher(filter.group(1));
        while (key.find()) {
            locationKeys.add(key.group(1));
        }
        return offers(locationKeys, filter.group(2), limit);
    }

    /** Offers of [locationKeys] (all when null) in [communicationMedium] (any when null). */
    private List<JsonObject> offers(List<String> locationKeys, String communicationMedium, int limit) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            if (found.size() < limit && (locationKeys == null || locationKeys.contains(string(offer, "MarketingLocationKey")))
                    && (communicationMedium == null || communicationMedium.equals(string(offer, "CommunicationMediumId")))) {
                JsonObject content = withMetadata(offer, "OfferContent", string(offer, "OfferId"));
                JsonObject search = new JsonObject();
                search.addProperty("MarketingLocationKey", string(offer, "MarketingLocationKey"));
                search.addProperty("CommunicationMediumId", string(offer, "CommunicationMediumId"));
                content.add("Search", search);
                found.add(content);
            }
        }
        return found;
    }

    /** Offers of the location nearest the request's P_CURRENT_LATITUDE and P_CURRENT_LONGITUDE. */
    private void recommendations(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        Map<String, String> context = new LinkedHashMap<>();
        for (JsonElement param : request.getAsJsonArray("ContextParams")) {
            context.put(string(param.getAsJsonObject(), "Name"), string(param.getAsJsonObject(), "Value"));
        }
        double latitude = Double.parseDouble(context.get("P_CURRENT_LATITUDE"));
        double longitude = Double.parseDouble(context.get("P_CURRENT_LONGITUDE"));
        String nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : data.getAsJsonArray("locations")) {
            JsonObject location = element.getAsJsonObject();
            double distance = Math.pow(location.get("Latitude").getAsDouble() - latitude, 2)
                    + Math.pow(location.get("Longitude").getAsDouble() - longitude, 2);
            if (distance < best) {
                best = distance;
                nearest = string(location, "Key");
            }
        }
        JsonObject results = list(offers(Collections.singletonList(nearest), context.get("P_COMM_MEDIUM"), Integer.MAX_VALUE)).getAsJsonObject("d");
        JsonObject d = new JsonObject();
        d.addProperty("RecommendationScenarioId", string(request, "RecommendationScenarioId"));
        d.add("Results", results);
        JsonObject answer = new JsonObject();
        answer.add("d", d);
        send(exchange, 201, "application/json", answer.toString());
    }

    private void coupon(HttpExchange exchange) throws IOException {
        Matcher matcher = Pattern.compile("Coupon='([^']*)'").matcher(exchange.getRequestURI().getRawQuery());
        String code = matcher.find() ? matcher.group(1) : "";
        for (JsonElement coupon : data.getAsJsonArray("coupons")) {
            if (string(coupon.getAsJsonObject(), "CouponCode").equals(code)) {
                JsonObject answer = new JsonObject();
                answer.add("d", coupon);
                send(exchange, 200, "application/json", answer.toString());
                return;
            }
        }
        send(exchange, 404, "application/json", "{\"error\":{\"message\":{\"value\":\"unknown coupon\"}}}");
    }

    /** A JSON web token signed with HMAC-SHA256 over the offer class and user, keyed by the password. */
    private void wallet(HttpExchange exchange) throws Exception {
        Map<String, String> query = query(exchange);
        JsonObject claims = new JsonObject();
        claims.addProperty("offerClassId", query.get("offerClassId"));
        claims.addProperty("userIdentifier", query.get("userIdentifier"));
        JsonObject answer = new JsonObject();
        answer.addProperty("token", walletToken(claims, password));
        send(exchange, 200, "application/json", answer.toString());
    }

    public static String walletToken(JsonObject claims, String secret) throws Exception {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String unsigned = encoder.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return unsigned + "." + encoder.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8)));
    }

    private static JsonObject withMetadata(JsonObject entity, String type, String id) {
        JsonObject copy = entity.deepCopy();
        JsonObject metadata = new JsonObject();
        String uri = "http://127.0.0.1:" + PORT + "/sap/opu/odata/sap/API_MKT_OFFER_DISCOVERY_SRV/" + type + "s('" + id + "')";
        metadata.addProperty("id", uri);
        metadata.addProperty("uri", uri);
        metadata.addProperty("type", "API_MKT_OFFER_DISCOVERY_SRV." + type);
        copy.add("__metadata", metadata);
        return copy;
    }

    private static JsonObject list(List<JsonObject> entities) {
        JsonArray results = new JsonArray();
        entities.forEach(results::add);
        JsonObject d = new JsonObject();
        d.add("results", results);
        JsonObject answer = new JsonObject();
        answer.add("d", d);
        return answer;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
