/*
 * Handles a paid event for a native ad. It passes the value to AdManager for the position, stamps
 * the cached ad record with the position name and with the adapter name from the ad's response
 * info, then sends the record to AdRevenueTracker. The position and the ad must be non-null, and
 * both are checked first.
 */
package ad.loader;

import kotlin.jvm.internal.Intrinsics;

import c5.n_2;
import c5.q;

import com.rentator.executil.entity.HushAdCache;
import com.rentator.executil.entity.HushAdPosition;
import com.rentator.executil.entity.HushAdmob;

public final class PaidEventHandler implements n_2 {
    public final HushAdPosition position;
    public final HushAdCache cache;
    public final Object ad;

    public PaidEventHandler(HushAdPosition position, HushAdCache cache, Object ad) {
        this.position = position;
        this.cache = cache;
        this.ad = ad;
    }

    @Override
    public final void a(c5.h_2 adValue) {
        HushAdPosition hushAdPosition = this.position;
        Intrinsics.checkNotNullParameter(hushAdPosition, "$hushAdPosition");
        Object nativeAd = this.ad;
        // Throws if the ad is null; the check runs before AdManager is called, so nothing is
        // tracked in that case.
        Intrinsics.checkNotNullParameter(nativeAd, "$ad");
        AdManager.trackAdRevenue(adValue, hushAdPosition);
        HushAdmob admob = this.cache.getAdmob();
        admob.setLemon(hushAdPosition.getPositionName());
        // The ad must be an r5.c_2; its response info may be null, and that case is handled below.
        q responseInfo = ((r5.c_2) nativeAd).e();
        String adapterName;
        if (responseInfo != null) {
            adapterName = responseInfo.a();
        } else {
            adapterName = null;
        }
        // A missing response info or adapter name becomes "", because reportAdRevenue rejects a
        // null network name.
        admob.setIris(adapterName == null ? "" : adapterName);
        AdRevenueTracker.reportAdRevenue(adValue, admob);
    }
}
