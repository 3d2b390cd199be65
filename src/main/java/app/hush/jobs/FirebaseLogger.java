/*
 * Hands analytics events to the FirebaseAnalytics instance and mirrors each one into a TBA payload
 * uploaded through HushTbaPosition.FIREBASE, writing a debug line as well. logStringEvent skips
 * the mirror and only reaches Firebase and the debug log. getUserCountry reads the country name
 * stored in MMKV.
 */
package app.hush.jobs;

import android.os.Bundle;

import analytics.AnalyticsProvider;
import app.tba.TbaClient;
import dialog.AppUtils;
import com.google.android.gms.internal.measurement.d2;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.v1_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.rentator.executil.base.HushApp;
import com.rentator.executil.entity.HushTbaPosition;

import java.util.Objects;

public final class FirebaseLogger {
    public static final FirebaseAnalytics analytics = AnalyticsProvider.getAnalytics();

    public static void logEvent(Bundle bundle, String event) {
        FirebaseAnalytics firebaseAnalytics = analytics;
        d2 d2Var = firebaseAnalytics.a;
        d2Var.getClass();
        // A null bundle is swapped for an empty one only here; the debug line still prints null
        // and the upload gets no parameter object.
        d2Var.b(new u1_2(d2Var, null, event, bundle != null ? bundle : new Bundle(), false));
        AppUtils.logDebug("hush_firebase_log", event + "," + bundle);
        HushTbaPosition position = HushTbaPosition.FIREBASE;
        JsonObject payload = TbaClient.buildPayload(System.currentTimeMillis());
        payload.addProperty("damsel", event);
        if (bundle != null) {
            // Only string and double parameters are forwarded
            JsonObject params = new JsonObject();
            // Example: a bundle of screen="home", score=2.5 and count=3 yields
            // {"screen":"home","score":2.5}, and the Integer count is dropped. An empty bundle
            // still adds an empty object under the event name.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    params.addProperty(key, (String) value);
                    continue;
                }
                if (value instanceof Double) {
                    params.addProperty(key, (Number) value);
                }
            }
            payload.add(event, params);
        }
        position.uploadData(payload, true);
    }

    public static void logStringEvent(final String name, String value) {
        FirebaseAnalytics firebaseAnalytics = analytics;
        d2 d2Var = firebaseAnalytics.a;
        d2Var.getClass();
        d2Var.b(new v1_2(d2Var, null, name, value, false));
        // The debug line shows the stored country, not the value that was sent.
        AppUtils.logDebug("hush_firebase_log", name + ":" + getUserCountry());
    }

    public static String getUserCountry() {
        HushApp hushApp = HushApp.app;
        String country = HushApp.mmkv.getString("user_country_name", "");
        // Throws NullPointerException if MMKV hands back null despite the empty default.
        Objects.requireNonNull(country);
        return country;
    }
}
