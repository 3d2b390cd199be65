// Stand-in for Firebase Analytics (not served): hands the app's calls to its measurement client, which keeps them on this device and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.d2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The measurement client that runs the logged events and user properties. */
    public final d2 a = new d2();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
