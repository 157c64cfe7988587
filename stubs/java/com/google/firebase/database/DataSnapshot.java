/*
 * Stand-in for the Firebase Realtime Database client: a copy of the data at one location, with
 * its children in the order of the query that read it.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private final String key;
    private final Object value;

    private DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The data ordered by key, or by a child's value (entries without it first, then false, true,
     * numbers, strings and maps; ties by key), cut to the first limit entries.
     */
    static DataSnapshot ofQuery(String key, Object data, String orderChild, int limit) {
        Object value = copy(data);
        if (value instanceof Map) {
            List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) value).entrySet());
            if (orderChild != null) {
                Collections.sort(entries, (a, b) -> {
                    int order = compareValues(childValue(a.getValue(), orderChild), childValue(b.getValue(), orderChild));
                    return order != 0 ? order : FirebaseDatabase.KEY_ORDER.compare(a.getKey(), b.getKey());
                });
            }
            Map<String, Object> ordered = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : entries.subList(0, Math.min(limit, entries.size()))) {
                ordered.put(entry.getKey(), entry.getValue());
            }
            value = ordered;
        }
        return new DataSnapshot(key, value);
    }

    private static Object copy(Object data) {
        if (!(data instanceof Map)) return data;
        Map<String, Object> map = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) data).entrySet()) {
            map.put(entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }

    private static Object childValue(Object node, String child) {
        return node instanceof Map ? ((Map<?, ?>) node).get(child) : null;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }

    private static int compareValues(Object a, Object b) {
        int order = Integer.compare(rank(a), rank(b));
        if (order != 0 || a == null || a instanceof Map) return order;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return ((Comparable<Object>) a).compareTo(b);
    }

    public String getKey() {
        return key;
    }

    /** A string, Long, Double or Boolean; a map for a location with children; null where nothing is. */
    public Object getValue() {
        return value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        String last = key;
        for (String part : path.split("/")) {
            node = childValue(node, part);
            last = part;
        }
        return new DataSnapshot(last, node);
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }
}
