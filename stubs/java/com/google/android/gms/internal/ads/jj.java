// Stand-in for the ads SDK (not served): wraps an app-open load callback for its loader; a() answers the load on the main thread.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.MobileAds;

public final class jj {
    private final e5.a_2.a_3 callback;
    private final String adUnitId;

    public jj(e5.a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    /** Gives the callback an app-open ad, or a "No fill" error when loads fail. */
    public void a() {
        MobileAds.post(() -> {
            if (MobileAds.failLoads) {
                callback.t(MobileAds.noFill());
            } else {
                callback.v(new e5.a_2());
            }
        });
    }
}
