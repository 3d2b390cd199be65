// Stand-in for the ads SDK (not served): the native loader client of one ad unit (T2 loaded listener, B4 ad listener, c() the loader).
package j5;

import android.os.RemoteException;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.xz;
import com.google.android.gms.internal.ads.yz;

public final class g0_2 extends c3_2 {
    private final String adUnitId;
    private yz loadedListener;
    private t3_2 adListener;

    public g0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void T2(yz listener) throws RemoteException {
        loadedListener = listener;
    }

    public void B4(t3_2 listener) throws RemoteException {
        adListener = listener;
    }

    public b3_2 c() throws RemoteException {
        return new b3_2(this);
    }

    /** Answers the load on the main thread: a native ad to the loaded listener, or "No fill" to the ad listener. */
    @Override
    public void a(k2_2 request) {
        MobileAds.post(() -> {
            if (MobileAds.failLoads) {
                if (adListener != null) {
                    adListener.a.c(MobileAds.noFill());
                }
            } else if (loadedListener != null) {
                loadedListener.a.a(new xz(adListener == null ? null : adListener.a));
            }
        });
    }
}
