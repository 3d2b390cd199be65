/*
 * Static access point that returns the single RemoteSettings instance; the class itself cannot be
 * instantiated.
 */
package config;

/**
 * Hands out the app's remote config.
 */
public final class ConfigHelper {
    private ConfigHelper() {
    }

    public static RemoteSettings getConfig() {
        return RemoteSettings.getInstance();
    }
}
