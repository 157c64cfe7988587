/*
 * Stand-in for the Firebase Realtime Database client (firebase-database is not served here): an
 * in-memory tree, loaded at first use from the JSON file that the system property
 * "firebase.database.json" names (empty without one). Only the members that the app calls.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    /** The database's key order: keys that are 32-bit integers first, numerically, then strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };
    private static FirebaseDatabase instance;
    final Map<String, Object> root = new TreeMap<>(KEY_ORDER);

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            String file = System.getProperty("firebase.database.json");
            if (file != null) {
                try {
                    String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
                    instance.root.putAll((Map<String, Object>) fromJson(new JSONObject(json)));
                } catch (IOException | org.json.JSONException e) {
                    throw new IllegalStateException("Cannot read the database file " + file, e);
                }
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, java.util.Collections.emptyList());
    }

    /** The value at the path, or null. */
    Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Stores a copy of the value at the path, making the parents it needs; null removes it. */
    void set(List<String> path, Object value) {
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>(KEY_ORDER);
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        String last = path.get(path.size() - 1);
        if (value == null) node.remove(last); else node.put(last, value);
    }

    static Integer asInt(String key) {
        try {
            int n = Integer.parseInt(key);
            return String.valueOf(n).equals(key) ? n : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** JSON as the database holds it: maps in key order, whole numbers as Long. Arrays become maps keyed 0, 1, ... */
    static Object fromJson(Object json) throws org.json.JSONException {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            Map<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                map.put(String.valueOf(i), fromJson(((JSONArray) json).get(i)));
            }
            return map;
        }
        if (json instanceof Integer || json instanceof Long) return ((Number) json).longValue();
        if (json instanceof Number) return ((Number) json).doubleValue();
        return json == JSONObject.NULL ? null : json;
    }
}
