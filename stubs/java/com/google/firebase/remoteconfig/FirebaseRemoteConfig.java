// Stand-in for Firebase Remote Config (not served): keeps the values that the app or a test sets and those of the file that hush.remote_config names, and reads a key without one as an empty static value; it fetches nothing.
package com.google.firebase.remoteconfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** Sets a value as a fetch would have activated it; null removes it. */
    public void setValue(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public void setDefaults(Map<String, String> defaultValues) {
        defaults.clear();
        defaults.putAll(defaultValues);
    }

    /**
     * There is no console to fetch from: the values published are those of the JSON file that the
     * setting hush.remote_config names, if any; they and the values that were set stay active.
     * Returns whether any are.
     */
    public boolean fetchAndActivate() {
        String published = System.getProperty("hush.remote_config");
        if (published != null) {
            try {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(published)), StandardCharsets.UTF_8));
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, json.getString(key));
                }
            } catch (IOException | JSONException e) {
                return false;
            }
        }
        return !values.isEmpty();
    }

    public String getString(String key) {
        String value = values.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    public int getValueSource(String key) {
        if (values.containsKey(key)) {
            return VALUE_SOURCE_REMOTE;
        }
        return defaults.containsKey(key) ? VALUE_SOURCE_DEFAULT : VALUE_SOURCE_STATIC;
    }
}
