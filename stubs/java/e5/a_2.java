// Stand-in for the ads SDK (not served): an app-open ad (c show callback, d paid listener, e show, a() response info) and its load callback a_3.
package e5;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

public class a_2 {
    private android.support.v4.media.a_2 showCallback;
    private c5.n_2 paidListener;

    public c5.q a() {
        return MobileAds.responseInfo();
    }

    public void c(android.support.v4.media.a_2 callback) {
        showCallback = callback;
    }

    public void d(c5.n_2 listener) {
        paidListener = listener;
    }

    /** Shows the ad as a full-screen ad. */
    public void e(Activity activity) {
        MobileAds.showFullScreen(showCallback, paidListener);
    }

    public abstract static class a_3 {
        public void t(c5.l_2 error) {
        }

        public void v(Object ad) {
        }
    }
}
