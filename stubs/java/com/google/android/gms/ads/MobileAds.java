// Stand-in for the ads SDK (not served): its entry point, and the switches that decide how the stand-in answers.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    /** When true every load fails with "No fill"; only tests (or -Dhush.ads.fail=true) set it. */
    public static volatile boolean failLoads = Boolean.getBoolean("hush.ads.fail");
    /** The value each shown ad reports to its paid listener; null reports none. Only tests set it. */
    public static volatile c5.h_2 paidValue;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MobileAds() {
    }

    /**
     * Does nothing here, unlike the SDK's initialize, which starts the SDK and its mediation
     * adapters.
     */
    public static void initialize(Context context) {
    }

    /** Runs the stand-in's answers on the main thread, as the SDK does. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Shows a full-screen ad: on the main thread it is shown, reports its paid value, and is dismissed. */
    public static void showFullScreen(android.support.v4.media.a_2 showCallback, c5.n_2 paidListener) {
        post(() -> {
            if (showCallback != null) {
                showCallback.w();
            }
            c5.h_2 value = paidValue;
            if (paidListener != null && value != null) {
                paidListener.a(value);
            }
            if (showCallback != null) {
                showCallback.s();
            }
        });
    }

    /** The response info that loaded ads carry. */
    public static c5.q responseInfo() {
        return new c5.q("com.google.ads.mediation.admob.AdMobAdapter");
    }

    public static c5.l_2 noFill() {
        return new c5.l_2(3, "No fill.");
    }
}
