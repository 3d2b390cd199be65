// Stand-in for the ads SDK (not served): the SDK's logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class d60 {
    public static void g(int code) {
        Log.w("Ads", "Failed to call remote method, code " + code);
    }

    public static void f(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
