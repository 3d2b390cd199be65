/*
 * Handles a paid event for an ad held as e5.a_2. It passes the value to AdManager for the
 * position, stamps the cached ad record with the position name and the adapter name from the ad's
 * response info, and then sends the record to AdRevenueTracker.
 */
package ad.loader;

import kotlin.jvm.internal.Intrinsics;

import c5.n_2;

import com.rentator.executil.entity.HushAdCache;
import com.rentator.executil.entity.HushAdPosition;
import com.rentator.executil.entity.HushAdmob;

public final class AdapterPaidEventHandler implements n_2 {
    public final HushAdPosition position;
    public final HushAdCache cache;
    public final Object ad;

    public AdapterPaidEventHandler(HushAdPosition position, HushAdCache cache, Object ad) {
        this.position = position;
        this.cache = cache;
        this.ad = ad;
    }

    @Override
    public final void a(c5.h_2 adValue) {
        HushAdPosition hushAdPosition = this.position;
        Intrinsics.checkNotNullParameter(hushAdPosition, "$hushAdPosition");
        AdManager.trackAdRevenue(adValue, hushAdPosition);
        HushAdmob admob = this.cache.getAdmob();
        admob.setLemon(hushAdPosition.getPositionName());
        String adapterName = ((e5.a_2) this.ad).a().a();
        // A null adapter name becomes "" because reportAdRevenue rejects a null network name.
        admob.setIris(adapterName == null ? "" : adapterName);
        AdRevenueTracker.reportAdRevenue(adValue, admob);
    }
}
