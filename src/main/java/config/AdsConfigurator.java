/*
 * Singleton whose setup starts a Firebase Remote Config fetch-and-activate. The call returns at
 * once and the new values apply when the task finishes, so reads before then see the values
 * already active.
 */
package config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Sets up remote config at start-up, before the ads and the server list read it.
 */
public final class AdsConfigurator {
    private static final AdsConfigurator instance = new AdsConfigurator();

    public static AdsConfigurator getInstance() {
        return instance;
    }

    /**
     * Fetches remote config and activates what was fetched.
     */
    public void setup() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }
}
