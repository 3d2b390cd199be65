/*
 * Keeps the ad's position, cache entry and ad object. On each paid event it first tracks the
 * revenue for the position, then stamps the cache's admob entry with the position name and
 * adapterName, and finally reports the revenue with that entry.
 */
package listener;

import ad.loader.AdManager;
import ad.loader.AdRevenueTracker;

import c5.n_2;

import com.rentator.executil.entity.HushAdCache;
import com.rentator.executil.entity.HushAdPosition;
import com.rentator.executil.entity.HushAdmob;

/**
 * Paid-event listener for an interstitial ad. It follows the same flow as PaidEventHandler but reads
 * the network from the n5.a_2 response info.
 */
public final class OnPaidEventHandler implements n_2 {
    public final HushAdPosition position;
    public final HushAdCache cache;
    public final Object ad;

    public OnPaidEventHandler(HushAdPosition position, HushAdCache cache, Object ad) {
        this.position = position;
        this.cache = cache;
        this.ad = ad;
    }

    @Override
    public final void a(c5.h_2 adValue) {
        AdManager.trackAdRevenue(adValue, position);
        HushAdmob admob = cache.getAdmob();
        admob.setLemon(position.getPositionName());
        // ad must be an n5.a_2, or the cast throws a ClassCastException.
        String adapterName = ((n5.a_2) ad).a().a();
        // A null name is stored as an empty string.
        admob.setIris(adapterName == null ? "" : adapterName);
        // The report reads the position name and network back from the admob entry.
        AdRevenueTracker.reportAdRevenue(adValue, admob);
    }
}
