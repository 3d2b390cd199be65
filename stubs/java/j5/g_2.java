// Stand-in for the ads SDK (not served): builds the app-open loader of one ad unit.
package j5;

import android.content.Context;

import com.google.android.gms.internal.ads.cx;

public final class g_2 {
    private final String adUnitId;

    public g_2(n_2 clientApi, Context context, c4_2 adSize, String adUnitId, cx adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return new k0_2(adUnitId);
    }
}
