/*
 * Captures RemoteSettings.getInstance() once, when this class is first loaded, and exposes that
 * same object.
 */
package app.config;

import config.RemoteSettings;

/**
 * The app's remote config, as the home page reads it.
 */
public final class RemoteConfig {
    public static final RemoteSettings instance = RemoteSettings.getInstance();

    private RemoteConfig() {
    }
}
