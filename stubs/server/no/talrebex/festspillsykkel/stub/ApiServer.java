// Stand-in for the city-bike REST API behind Endpoint.ADDRESS; its data files stub/members.json and stub/stations.json hold the member accounts and the stations with their initial bikes.
package no.talrebex.festspillsykkel.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server on the loopback address that answers the calls of ApiService from its own
 * state: members (from stub/members.json), SMS sessions, API keys, the bikes docked in each
 * station's locks (stations and initial bikes from stub/stations.json) and trips. Trips move on
 * by the lock events that a run calls here: bikeTaken, bikeReturned and notPickedUp.
 * Dates are written with DATE_FORMAT, so the app's Gson must read them with the same pattern.
 */
public class ApiServer {
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final String BASE_PATH = "/api/";
    private static final long SMS_TIMEOUT_MILLIS = 2 * 60 * 1000;
    private static final long PICK_UP_MILLIS = 2 * 60 * 1000;
    private static final Pattern AUTHORIZATION = Pattern.compile("Token token=\"(.*)\"");

    public static class Member {
        public int id;
        public String mobile, name, email;
        public boolean superpowers;
    }

    public static class Point {
        public double latitude, longitude;
    }

    public static class Station {
        public int id;
        @SerializedName("external_name") public String externalName;
        public String title;
        public String subtitle;
        @SerializedName("number_of_locks") public int numberOfLocks;
        public Point center;
        public List<Point> bounds;
        /** Bikes docked when the server starts; only read from the data file. */
        public int bikes;
    }

    public static class Trip {
        public int id;
        @SerializedName("member_id") public int memberId;
        public String status;
        @SerializedName("started_at") public Date startedAt;
        @SerializedName("ended_at") public Date endedAt;
        @SerializedName("expires_at") public Date expiresAt;
        @SerializedName("bike_id") public int bikeId;
        @SerializedName("start_station_id") public int startStationId;
        @SerializedName("end_station_id") public int endStationId;
        @SerializedName("bike_lock") public String bikeLock;
        @SerializedName("end_method") public String endMethod;
    }

    private final Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
    private final Random random = new SecureRandom();
    private final List<Member> members;
    private final List<Station> stations;
    /** Station id to the bike id in each of its locks (0 for a free lock). */
    private final Map<Integer, int[]> locks = new HashMap<>();
    /** SMS session token to the code sent and to the member it was sent to. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Integer> smsMembers = new HashMap<>();
    private final Map<String, Integer> apiKeys = new HashMap<>();
    private final List<Trip> trips = new ArrayList<>();
    private String lastSmsCode;
    private HttpServer server;
    private int port;

    public ApiServer() {
        members = Collections.unmodifiableList(Arrays.asList(read("/stub/members.json", Member[].class)));
        stations = Collections.unmodifiableList(Arrays.asList(read("/stub/stations.json", Station[].class)));
        int bikeId = 1;
        for (Station station : stations) {
            int[] stationLocks = new int[station.numberOfLocks];
            for (int i = 0; i < station.bikes; i++) {
                stationLocks[i] = bikeId++;
            }
            locks.put(station.id, stationLocks);
        }
    }

    /** Starts on a free port, or again on the port of an earlier start, and returns the base URL,
     * formed like Endpoint.ADDRESS. */
    public synchronized String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        port = server.getAddress().getPort();
        server.createContext(BASE_PATH, this::handle);
        server.start();
        return url();
    }

    public synchronized String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + BASE_PATH;
    }

    /** Stops outside the lock, as stopping waits for a request that may be waiting for it. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    // The lock's events.

    public synchronized void bikeTaken(int tripId) {
        Trip trip = tripWithStatus(tripId, "pending");
        trip.status = "active";
        trip.startedAt = new Date();
        trip.expiresAt = null;
    }

    public synchronized void bikeReturned(int tripId, int stationId) {
        Trip trip = tripWithStatus(tripId, "active");
        dock(stationId, trip.bikeId, -1);
        end(trip, stationId, null);
    }

    public synchronized void notPickedUp(int tripId) {
        Trip trip = tripWithStatus(tripId, "pending");
        dock(trip.startStationId, trip.bikeId, Integer.parseInt(trip.bikeLock) - 1);
        end(trip, trip.startStationId, "cancelled");
    }

    // Accessors for runs.

    public synchronized String lastSmsCode() {
        return lastSmsCode;
    }

    /** Logs the member in without SMS, as a stored API key from an earlier login. */
    public synchronized String newApiKey(int memberId) {
        String apiKey = randomHex(20);
        apiKeys.put(apiKey, memberId);
        return apiKey;
    }

    /** Ends the key, so the next call with it gets 401. */
    public synchronized void expireKey(String apiKey) {
        apiKeys.remove(apiKey);
    }

    public List<Member> members() {
        return members;
    }

    public List<Station> stations() {
        return stations;
    }

    public synchronized int bikesAt(int stationId) {
        int bikes = 0;
        for (int bikeId : locks.get(stationId)) {
            bikes += bikeId != 0 ? 1 : 0;
        }
        return bikes;
    }

    /** A copy of the member's pending or active trip, or null. */
    public synchronized Trip currentTrip(int memberId) {
        Trip trip = latestTrip(memberId, true);
        return trip == null ? null : gson.fromJson(gson.toJson(trip), Trip.class);
    }

    // HTTP.

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
            String call = exchange.getRequestMethod() + " " + path;
            Map<String, String> form = readForm(exchange);
            if (call.equals("POST v1/sessions")) {
                send(exchange, 200, requestSmsCode(form.get("session[prefix]"), form.get("session[number]")));
                return;
            }
            if (call.startsWith("PUT v1/sessions/")) {
                send(exchange, 200, login(path.substring("v1/sessions/".length()), form.get("session[code]")));
                return;
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            Matcher key = AUTHORIZATION.matcher(authorization == null ? "" : authorization);
            Integer memberId = key.matches() ? apiKeys.get(key.group(1)) : null;
            if (memberId == null) {
                send(exchange, 401, response(false));
                return;
            }
            JsonObject answer = answer(call, key.group(1), memberId, form);
            send(exchange, answer == null ? 404 : 200, answer == null ? response(false) : answer);
        } catch (RuntimeException e) {
            send(exchange, 500, response(false));
        }
    }

    private JsonObject answer(String call, String apiKey, int memberId, Map<String, String> form) {
        switch (call) {
            case "DELETE v1/sessions":
                apiKeys.remove(apiKey);
                return response(true);
            case "GET v1/me":
                return with(response(true), "member", memberById(memberId));
            case "GET v1/stations":
                JsonArray stationsJson = new JsonArray();
                for (Station station : stations) {
                    JsonObject stationJson = gson.toJsonTree(station).getAsJsonObject();
                    stationJson.remove("bikes");
                    stationsJson.add(stationJson);
                }
                return with(response(true), "stations", stationsJson);
            case "GET v1/stations/availability":
                JsonArray availability = new JsonArray();
                for (Station station : stations) {
                    JsonObject counts = new JsonObject();
                    counts.addProperty("id", station.id);
                    counts.addProperty("bikes", String.valueOf(bikesAt(station.id)));
                    counts.addProperty("locks", String.valueOf(station.numberOfLocks - bikesAt(station.id)));
                    JsonObject stationJson = new JsonObject();
                    stationJson.addProperty("id", station.id);
                    stationJson.add("availability", counts);
                    availability.add(stationJson);
                }
                return with(with(response(true), "updated_at", new Date()), "stations", availability);
            case "POST v1/trips":
                return startTrip(memberId, Integer.parseInt(form.get("trip[station_id]")));
            case "GET v1/trips/latest":
                return with(response(true), "trip", latestTrip(memberId, false));
            default:
                return null;
        }
    }

    private JsonObject requestSmsCode(String prefix, String number) {
        String mobile = "+" + digits(prefix).replaceFirst("^00", "") + digits(number);
        for (Member member : members) {
            if (member.mobile.equals(mobile)) {
                String token = randomHex(16);
                lastSmsCode = String.format("%04d", random.nextInt(10000));
                smsCodes.put(token, lastSmsCode);
                smsMembers.put(token, member.id);
                JsonObject session = new JsonObject();
                session.addProperty("token", token);
                session.add("sms_timeout_at", gson.toJsonTree(new Date(System.currentTimeMillis() + SMS_TIMEOUT_MILLIS)));
                return with(response(true), "session", session);
            }
        }
        return response(false);
    }

    private JsonObject login(String token, String code) {
        if (code == null || !code.equals(smsCodes.get(token))) {
            return response(false);
        }
        smsCodes.remove(token);
        int memberId = smsMembers.remove(token);
        JsonObject session = new JsonObject();
        session.addProperty("api_key", newApiKey(memberId));
        session.add("member", gson.toJsonTree(memberById(memberId)));
        return with(response(true), "session", session);
    }

    private JsonObject startTrip(int memberId, int stationId) {
        int[] stationLocks = locks.get(stationId);
        String error = stationLocks == null ? "UNKNOWN"
                : latestTrip(memberId, true) != null ? "DUPLICATE_TRIP"
                : bikesAt(stationId) == 0 ? "NO_BIKES" : null;
        if (error != null) {
            JsonArray errors = new JsonArray();
            errors.add(error);
            return with(response(false), "errors", errors);
        }
        int lock = stationLocks.length - 1;
        while (stationLocks[lock] == 0) {
            lock--;
        }
        Trip trip = new Trip();
        trip.id = trips.size() + 1;
        trip.memberId = memberId;
        trip.status = "pending";
        trip.expiresAt = new Date(System.currentTimeMillis() + PICK_UP_MILLIS);
        trip.bikeId = stationLocks[lock];
        trip.startStationId = stationId;
        trip.bikeLock = String.valueOf(lock + 1);
        stationLocks[lock] = 0;
        trips.add(trip);
        return with(response(true), "trip", trip);
    }

    // State helpers.

    private Member memberById(int memberId) {
        for (Member member : members) {
            if (member.id == memberId) {
                return member;
            }
        }
        return null;
    }

    private Trip findTrip(int tripId) {
        return tripId >= 1 && tripId <= trips.size() ? trips.get(tripId - 1) : null;
    }

    private Trip latestTrip(int memberId, boolean onlyUnended) {
        for (int i = trips.size() - 1; i >= 0; i--) {
            Trip trip = trips.get(i);
            if (trip.memberId == memberId) {
                return onlyUnended && trip.status.equals("ended") ? null : trip;
            }
        }
        return null;
    }

    private Trip tripWithStatus(int tripId, String status) {
        Trip trip = findTrip(tripId);
        if (trip == null || !trip.status.equals(status)) {
            throw new IllegalStateException("No " + status + " trip " + tripId);
        }
        return trip;
    }

    /** Puts the bike in the given lock if it is free, else in the station's first free lock. */
    private void dock(int stationId, int bikeId, int preferredLock) {
        int[] stationLocks = locks.get(stationId);
        if (stationLocks == null) {
            throw new IllegalArgumentException("No station " + stationId);
        }
        int lock = preferredLock >= 0 && stationLocks[preferredLock] == 0 ? preferredLock : 0;
        while (lock < stationLocks.length && stationLocks[lock] != 0) {
            lock++;
        }
        if (lock == stationLocks.length) {
            throw new IllegalStateException("No free lock at station " + stationId);
        }
        stationLocks[lock] = bikeId;
    }

    private void end(Trip trip, int stationId, String endMethod) {
        trip.status = "ended";
        trip.endedAt = new Date();
        trip.endStationId = stationId;
        trip.endMethod = endMethod;
        trip.expiresAt = null;
    }

    // JSON and I/O helpers.

    private JsonObject response(boolean success) {
        JsonObject response = new JsonObject();
        response.addProperty("success", success);
        return response;
    }

    private JsonObject with(JsonObject object, String name, Object value) {
        object.add(name, value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        return object;
    }

    private <T> T read(String resource, Class<T> type) {
        try (Reader reader = new InputStreamReader(ApiServer.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
    }

    private Map<String, String> readForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String randomHex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append(String.format("%02x", random.nextInt(256)));
        }
        return hex.toString();
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }
}
