/*
 * Singleton reader of remote config. Each call asks FirebaseRemoteConfig for a key's string and
 * value source and wraps them in a TextValue, whose conversions getString and getLong use.
 */
package config;

import app.value.TextValue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's remote config: reads Firebase Remote Config's active values as {@link TextValue}s. A key
 * that has no value reads as an empty value (0, "" or false).
 */
public final class RemoteSettings {
    private static final RemoteSettings instance = new RemoteSettings();

    public static RemoteSettings getInstance() {
        return instance;
    }

    public TextValue getValue(String key) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Nothing is cached here: each call reads the currently active values, so values activated
        // after setup show up on the next read.
        return new TextValue(config.getString(key), config.getValueSource(key));
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }
}
