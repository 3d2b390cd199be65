// Stand-in for the ads SDK (not served): builds the native loader client of one ad unit.
package j5;

import android.content.Context;

import com.google.android.gms.internal.ads.cx;

public final class j_2 {
    private final String adUnitId;

    public j_2(n_2 clientApi, Context context, String adUnitId, cx adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return new g0_2(adUnitId);
    }
}
