// Stand-in for the ads SDK (not served): a native ad (a body, b call to action, c headline, d() icon, e() response info, f paid listener).
package r5;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MobileAds;

public abstract class c_2 {
    private final c5.d_2 listener;
    private c5.n_2 paidListener;

    protected c_2(c5.d_2 listener) {
        this.listener = listener;
    }

    public String a() {
        return "Ad body";
    }

    public String b() {
        return "Open";
    }

    public String c() {
        return "Ad headline";
    }

    public a_2 d() {
        return new a_2(new ColorDrawable(0xFF4CAF50));
    }

    public c5.q e() {
        return MobileAds.responseInfo();
    }

    public void f(c5.n_2 listener) {
        paidListener = listener;
    }

    /** A click on one of the ad's views, as NativeAdView reports it. */
    public void click() {
        if (listener != null) {
            listener.O();
        }
    }

    /** The ad is shown in a NativeAdView: it reports its paid value. */
    public void impression() {
        c5.h_2 value = MobileAds.paidValue;
        if (paidListener != null && value != null) {
            paidListener.a(value);
        }
    }

    /** The icon image (b its drawable). */
    public static final class a_2 {
        public final Drawable b;

        public a_2(Drawable drawable) {
            b = drawable;
        }
    }

    /** The listener that receives a loaded native ad. */
    public interface b_2 {
        void a(com.google.android.gms.internal.ads.xz nativeAd);
    }
}
