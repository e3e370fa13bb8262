// Replacement of the app's server, which can't be had here (stubs/server, on the test class path).
package com.priritra.dfmeishi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's state: one table (a list of JSON rows) per file in the data folder, named after the
 * file ("users.json" -> "users"), plus the sessions (token -> user id) and the verification codes
 * handed out. Everything is in memory; the files are only read at start. Endpoints lock the store
 * (synchronized (store)) around each operation.
 */
public final class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /**
     * stubs/server/data of the project: the folder named by the system property easteat.server.data,
     * else the first stubs/server/data found from the working directory upwards.
     */
    static File defaultDataDir() {
        String configured = System.getProperty("easteat.server.data");
        if (configured != null && !configured.isEmpty()) {
            return new File(configured);
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File candidate = new File(dir, "stubs/server/data");
            if (candidate.isDirectory()) {
                return candidate;
            }
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/server/data not found from " + System.getProperty("user.dir"));
    }

    static Store load(File dir) {
        Store store = new Store();
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IllegalStateException("no data folder " + dir);
        }
        for (File file : files) {
            String name = file.getName();
            if (!name.endsWith(".json")) {
                continue;
            }
            JsonElement content;
            try {
                content = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : content.getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
            store.tables.put(name.substring(0, name.length() - ".json".length()), rows);
        }
        return store;
    }

    /** The live rows of a table (empty, and created, when the table has no file). */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    /** The first row whose field, read as text, equals value; null when none does. */
    public synchronized JsonObject find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : rows(table)) {
            if (value.equals(text(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** One more than the largest number in field over the table (1 for an empty table). */
    public synchronized int nextId(String table, String field) {
        int max = 0;
        for (JsonObject row : rows(table)) {
            JsonElement id = row.get(field);
            if (id != null && id.isJsonPrimitive()) {
                try {
                    max = Math.max(max, id.getAsInt());
                } catch (NumberFormatException ignored) {
                    // a text id takes no part in the numbering
                }
            }
        }
        return max + 1;
    }

    public synchronized void insert(String table, JsonObject row) {
        rows(table).add(row);
    }

    /** Takes the row (the same object) out of the table; true when it was there. */
    public synchronized boolean remove(String table, JsonObject row) {
        List<JsonObject> rows = rows(table);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                rows.remove(i);
                return true;
            }
        }
        return false;
    }

    /** The rows whose field, read as text, equals value (every row when value is null), in table order. */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (value == null || value.equals(text(row, field))) {
                found.add(row);
            }
        }
        return found;
    }

    /** The field as a number (0 when missing or not a number). */
    public static double number(JsonObject row, String field) {
        try {
            return Double.parseDouble(text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Sorts the rows by the number in field, largest first when descending; equal rows keep their order. */
    public static void sortByNumber(List<JsonObject> rows, final String field, final boolean descending) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Double.compare(number(a, field), number(b, field));
                return descending ? -c : c;
            }
        });
    }

    /**
     * Makes the user a member of the kind (vip, year, month, red, yellow) until endDate (yyyy-MM-dd).
     * No seed row and no payment stand-in makes a membership; only a test's own call does.
     */
    public synchronized void addMembership(int userId, String kind, String endDate) {
        JsonObject membership = new JsonObject();
        membership.addProperty("kind", kind);
        membership.addProperty("end_date", endDate);
        find("users", "user_id", String.valueOf(userId)).getAsJsonArray("memberships").add(membership);
    }

    /** Starts a session for the user and returns its new token. */
    public synchronized String newSession(int userId) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        sessions.put(token.toString(), userId);
        return token.toString();
    }

    /** The user whose session the token names, or null. */
    public synchronized JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Integer id = sessions.get(token);
        return id == null ? null : find("users", "user_id", String.valueOf(id));
    }

    /** Ends the session the token names (logout); true when there was one. */
    public synchronized boolean endSession(String token) {
        return token != null && sessions.remove(token) != null;
    }

    /** Ends every session of the user (account cancelled). */
    public synchronized void endSessions(int userId) {
        sessions.values().removeIf(id -> id == userId);
    }

    /** Hands out a new six-digit verification code for the account (phone or email). */
    public synchronized String issueCode(String account) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        return code;
    }

    /** The last code handed out for the account (what the SMS would have carried), or null. */
    public synchronized String codeFor(String account) {
        return codes.get(account);
    }

    /** Uses up the account's code; true when it matched. */
    public synchronized boolean takeCode(String account, String code) {
        String issued = codes.get(account);
        if (issued != null && issued.equals(code)) {
            codes.remove(account);
            return true;
        }
        return false;
    }

    /** The field as text ("" for a missing or null field). */
    public static String text(JsonObject row, String field) {
        JsonElement e = row.get(field);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A copy of the row with only the named fields. */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject copy = new JsonObject();
        for (String f : fields) {
            JsonElement e = row.get(f);
            if (e != null) {
                copy.add(f, e.deepCopy());
            }
        }
        return copy;
    }

    /** The first count rows of the list (all of them when count < 0), the rows themselves. */
    public static List<JsonObject> pageRows(List<JsonObject> rows, int count) {
        return rows.subList(0, count < 0 ? rows.size() : Math.min(count, rows.size()));
    }

    /** Rows [start, start + count) of the list as a JSON array of copies. */
    public static JsonArray page(List<JsonObject> rows, int start, int count) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, start);
        int to = count < 0 ? rows.size() : Math.min(rows.size(), from + count);
        for (int i = from; i < to; i++) {
            out.add(rows.get(i).deepCopy());
        }
        return out;
    }
}
