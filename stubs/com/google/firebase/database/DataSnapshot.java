/*
 * Stand-in for the Firebase Realtime Database client (not served here): only the members this app
 * calls. It reads the tree through the database's REST form, an HTTP GET of <url>/.json, or of the
 * local server that FIREBASE_DATABASE_EMULATOR_HOST names (see stubserver.DatabaseServer).
 */
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    /** A JSONObject for a node with children, a String, Boolean or Number for a leaf, or null. */
    private final Object value;

    private DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    static DataSnapshot parse(String json) {
        try {
            return new DataSnapshot(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            throw new DatabaseException("Not JSON: " + e.getMessage());
        }
    }

    /** The child under key; its value is null when there is none. */
    public DataSnapshot child(String key) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
    }

    /** A Map for a node with children, the leaf's value, or null. */
    public Object getValue() {
        return toValue(value);
    }

    /** The children in key order, as the database gives them. */
    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = keys();
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : keys)
            children.add(child(key));
        return children;
    }

    public boolean hasChildren() {
        return !keys().isEmpty();
    }

    private List<String> keys() {
        List<String> keys = new ArrayList<>();
        if (value instanceof JSONObject)
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); )
                keys.add(it.next());
        Collections.sort(keys);
        return keys;
    }

    private static Object toValue(Object value) {
        if (value == null || value == JSONObject.NULL)
            return null;
        if (!(value instanceof JSONObject))
            return value instanceof Integer ? Long.valueOf((Integer) value) : value;
        Map<String, Object> map = new HashMap<>();
        JSONObject object = (JSONObject) value;
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, toValue(object.opt(key)));
        }
        return map;
    }
}
