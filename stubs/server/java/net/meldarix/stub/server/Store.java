/*
 * Stand-in backend's data (part of the stand-in server): the tables of stubs/server/seed.json held in
 * memory as JSON, changed by the requests, with the login sessions.
 */
package net.meldarix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.math.BigDecimal;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** How long a login stays valid, in seconds. */
    static final long SESSION_SECONDS = 12 * 3600;

    private final JsonObject data;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, Long> sessionStart = new HashMap<>();

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store seeded() {
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path");
        }
        return new Store(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** A table of the seed (created empty when absent). */
    public synchronized JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first row of a table whose field equals the value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** A free numeric id for a new row of the table. */
    public synchronized String nextId(String table) {
        long max = 0;
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            try {
                max = Math.max(max, Long.parseLong(row.get("id").getAsString()));
            } catch (RuntimeException ignored) {
                // rows without a numeric id do not count
            }
        }
        return String.valueOf(max + 1);
    }

    /** The rows of one page (pages count from 1). */
    public static JsonArray page(JsonArray rows, int page, int num) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * num);
        for (int i = from; i < rows.size() && i < from + num; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Number of pages of num rows (at least 1). */
    public static int pages(int rows, int num) {
        return Math.max(1, (rows + num - 1) / num);
    }

    /** Opens a session for the user and returns its token. */
    public synchronized String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        sessionStart.put(token, System.currentTimeMillis() / 1000);
        return token;
    }

    /** The user of a token still in time, or null. */
    public synchronized JsonObject session(String token) {
        Long start = sessionStart.get(token);
        if (start == null || System.currentTimeMillis() / 1000 - start > SESSION_SECONDS) {
            sessions.remove(token);
            sessionStart.remove(token);
            return null;
        }
        return sessions.get(token);
    }

    /** Ends every session at once, as if they had all run out of time. */
    public synchronized void expireSessions() {
        sessions.clear();
        sessionStart.clear();
    }

    /** Settings of the seed (codes the server issues, limits). */
    public synchronized JsonObject settings() {
        if (!data.has("settings")) {
            data.add("settings", new JsonObject());
        }
        return data.getAsJsonObject("settings");
    }

    /** A field of a row as text ("" when the row or the field is missing or null). */
    public static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A field of a row as a number (0 when it is missing, empty or not a number). */
    public static BigDecimal num(JsonObject row, String field) {
        try {
            return new BigDecimal(str(row, field).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A number as the server writes it: plain, without trailing zeros. */
    public static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    /** Now, in epoch seconds (the app's times). */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
