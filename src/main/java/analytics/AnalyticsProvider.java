/*
 * Looks up the Firebase Analytics instance for the HushApp.app context on each call, and
 * getInstance hands back the same shared instance every time.
 */
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rentator.executil.base.HushApp;

/**
 * Hands out the app's Firebase Analytics.
 */
public final class AnalyticsProvider {
    private AnalyticsProvider() {
    }

    public static FirebaseAnalytics getAnalytics() {
        return FirebaseAnalytics.getInstance(HushApp.app);
    }
}
