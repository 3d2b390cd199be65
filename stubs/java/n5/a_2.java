// Stand-in for the ads SDK (not served): an interstitial ad (b static load, c show callback, e paid listener, f show, a() response info).
package n5;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class a_2 {
    private android.support.v4.media.a_2 showCallback;
    private c5.n_2 paidListener;

    /** Answers the load on the main thread: an ad, or a "No fill" error when loads fail. */
    public static void b(Context context, String adUnitId, c5.f_2 request, b_2 callback) {
        MobileAds.post(() -> {
            if (MobileAds.failLoads) {
                callback.t(MobileAds.noFill());
            } else {
                callback.v(new a_2());
            }
        });
    }

    public c5.q a() {
        return MobileAds.responseInfo();
    }

    public void c(android.support.v4.media.a_2 callback) {
        showCallback = callback;
    }

    public void e(c5.n_2 listener) {
        paidListener = listener;
    }

    /** Shows the ad as a full-screen ad. */
    public void f(Activity activity) {
        MobileAds.showFullScreen(showCallback, paidListener);
    }
}
