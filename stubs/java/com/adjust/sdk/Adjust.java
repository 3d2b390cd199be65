// Stand-in for Adjust's SDK (not served): keeps its configuration, session parameters and whether the app is in the foreground; it sends nothing.
package com.adjust.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Adjust {
    public static final Map<String, String> sessionCallbackParameters = new ConcurrentHashMap<>();
    public static volatile AdjustConfig config;
    public static volatile boolean resumed;

    private Adjust() {
    }

    public static void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }

    /**
     * Only keeps the config, unlike Adjust's onCreate, which starts the SDK.
     */
    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
