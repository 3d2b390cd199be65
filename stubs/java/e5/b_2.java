// Stand-in for the ads SDK (not served): an app-open load run on a background executor.
package e5;

import android.content.Context;

public final class b_2 implements Runnable {
    private final String adUnitId;
    private final a_2.a_3 callback;

    public b_2(Context context, String adUnitId, c5.f_2 request, a_2.a_3 callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public void run() {
        new com.google.android.gms.internal.ads.jj(callback, adUnitId).a();
    }
}
