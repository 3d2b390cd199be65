/*
 * Exercises AdManager directly through the per-position caches, the remote ad config set up by
 * AdTestBase and the counters kept in HushApp.mmkv. Loads are started with loadAd and waited on
 * through their Job. Shows go through showAd with a Robolectric activity and a completion callback
 * whose call count is checked. Reports are read back from the TBA collector. Each test relies on
 * AdTestBase resetting positions, config and SDK switches before and after it, because all of that
 * state is static.
 */
package ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.peach.hushproxy.vpn.R;
import com.rentator.executil.base.HushApp;
import com.rentator.executil.entity.HushAdCache;
import com.rentator.executil.entity.HushAdListConfig;
import com.rentator.executil.entity.HushAdPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlinx.coroutines.Job;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest extends AdTestBase {
    /**
     * CONNECT_VPN is the position whose config lists three units, so it shows the ordering by
     * level.
     */
    private static final HushAdPosition CONNECT = HushAdPosition.CONNECT_VPN;

    @Test
    public void loadAdRunsTheWaterfallByLevelCachesWithTimeAndSharesTheRunningLoad() {
        Job job = AdManager.loadAd(CONNECT);
        // A second call while the first load is still running returns that same Job instead of
        // starting another.
        assertSame(job, AdManager.loadAd(CONNECT));
        await(job);
        HushAdCache cache = CONNECT.getOneCache();
        // Units are tried from the highest level down: "bad" at level 3 fails on its unknown type,
        // so "high" at level 2 is cached and "low" at level 1 is never needed.
        assertEquals("high", cache.getAdmob().getAdUnit());
        assertTrue(cache.getAd() instanceof n5.a_2);
        // The cache holds the wall-clock time of its load, so it must lie within the last minute.
        assertTrue(System.currentTimeMillis() - cache.getTime() < 60000);
        assertEquals(1, CONNECT.getHushAdCaches().size());
        // A fresh cache makes loadAd return null rather than a Job, so callers must allow for
        // null.
        assertNull("a cache skips loading", AdManager.loadAd(CONNECT));
        // a cache older than 50 minutes is dropped and loaded anew
        CONNECT.getHushAdCaches().set(0, new HushAdCache(cache.getAdmob(), cache.getAd(), true,
                System.currentTimeMillis() - 51 * 60000L));
        // At 51 minutes old the entry is replaced, not added to: the size stays 1 and the time is
        // fresh.
        await(AdManager.loadAd(CONNECT));
        assertEquals(1, CONNECT.getHushAdCaches().size());
        assertTrue(System.currentTimeMillis() - CONNECT.getOneCache().getTime() < 60000);

        // The launcher and home positions each load their single unit; only the class of the
        // cached ad object is checked.
        await(AdManager.loadAd(HushAdPosition.LAUNCHER));
        assertTrue(HushAdPosition.LAUNCHER.getOneCache().getAd() instanceof e5.a_2);
        await(AdManager.loadAd(HushAdPosition.HOME));
        assertTrue(HushAdPosition.HOME.getOneCache().getAd() instanceof r5.c_2);
    }

    @Test
    public void failedLoadsCacheNothingAndAnEmptyRemoteValueUsesTheEmbeddedDefault() {
        // A null remote value must still yield a working config, as the second load below shows.
        FirebaseRemoteConfig.getInstance().setValue("hush_ads", null);
        // With failLoads set, every unit fails, so the job completes and nothing is cached.
        MobileAds.failLoads = true;
        await(AdManager.loadAd(HushAdPosition.LAUNCHER));
        assertTrue(HushAdPosition.LAUNCHER.getHushAdCaches().isEmpty());
        MobileAds.failLoads = false;
        // Same null remote value, now with loads succeeding: the embedded default supplies the
        // launcher unit.
        await(AdManager.loadAd(HushAdPosition.LAUNCHER));
        assertTrue(HushAdPosition.LAUNCHER.getOneCache().getAd() instanceof e5.a_2);
    }

    @Test
    public void canShowAdGates() {
        // With referrer mode off, the launcher passes with false, and the result and add-time
        // positions pass with true.
        HushApp.mmkv.encode("hush_referrer_user_mode", false);
        assertTrue(AdManager.canShowAd(HushAdPosition.LAUNCHER, false));
        assertTrue(AdManager.canShowAd(HushAdPosition.RESULT_VPN, true));
        assertTrue(AdManager.canShowAd(HushAdPosition.ADD_TIME, true));
        // ADD_TIME refuses a false second argument until its name becomes ADD_TIME_30, the name
        // AddTimeAdAction leaves behind in AdPagesTest.
        assertFalse(AdManager.canShowAd(HushAdPosition.ADD_TIME, false));
        HushAdPosition.ADD_TIME.setPositionName("ADD_TIME_30");
        assertTrue(AdManager.canShowAd(HushAdPosition.ADD_TIME, false));
        // HOME is refused while referrer mode is off and allowed once it is on, even with false.
        assertFalse(AdManager.canShowAd(HushAdPosition.HOME, true));
        HushApp.mmkv.encode("hush_referrer_user_mode", true);
        assertTrue(AdManager.canShowAd(HushAdPosition.HOME, false));
        HushApp.mmkv.encode("hush_cloak_mode", false);
        // With hush_cloak_mode false, PAGE_BACK is refused even when the second argument is true.
        assertFalse(AdManager.canShowAd(HushAdPosition.PAGE_BACK, true));
        // 73 × 3,600,000 puts the first open 262,800,000 ms back. The launcher is then refused and
        // loadAd returns null, so the gate covers loading as well as showing.
        HushApp.mmkv.encode("hush_first_open_time", System.currentTimeMillis() - 73 * 3600000L);
        assertFalse(AdManager.canShowAd(HushAdPosition.LAUNCHER, true));
        assertNull(AdManager.loadAd(HushAdPosition.LAUNCHER));
    }

    @Test
    public void isLimitReachedComparesTheDaysCountsWithTheConfig() {
        assertTrue("no config counts as limited", AdManager.isLimitReached());
        HushAdListConfig config = new HushAdListConfig();
        config.setClickAd(5);
        config.setShowAd(5);
        // setConfig installs a config directly, without the remote value; the limits are 5 clicks
        // and 5 shows.
        AdManager.INSTANCE.setConfig(config);
        HushApp.mmkv.encode("hush_ad_click", 4);
        HushApp.mmkv.encode("hush_ad_show", 4);
        // Both counts at 4, one below their limits: not limited.
        assertFalse(AdManager.isLimitReached());
        HushApp.mmkv.encode("hush_ad_click", 5);
        // Equal to the limit already counts: 5 clicks of 5 is limited.
        assertTrue(AdManager.isLimitReached());
        HushApp.mmkv.encode("hush_ad_click", 0);
        HushApp.mmkv.encode("hush_ad_show", 5);
        // Either count alone is enough: 0 clicks but 5 shows is still limited.
        assertTrue(AdManager.isLimitReached());
        // While limited, loadAd returns null and leaves CONNECT with no cache.
        assertNull(AdManager.loadAd(CONNECT));
        assertTrue(CONNECT.getHushAdCaches().isEmpty());
    }

    @Test
    public void nativeAdShowsInItsContainerOnceIn12sAndCountsShowsAndClicks() {
        // The home unit is preloaded, so showAd finds a cache and the view is in the container at
        // once, with no waiting.
        await(AdManager.loadAd(HushAdPosition.HOME));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        AtomicInteger finished = new AtomicInteger();
        AdManager.showAd(HushAdPosition.HOME, activity, container, () -> { finished.incrementAndGet(); return Unit.INSTANCE; });
        NativeAdView view = (NativeAdView) container.getChildAt(0);
        assertEquals(1, AdManager.getShowCount());
        // Clicking the ad's action view raises the click count to 1.
        view.findViewById(R.id.ad_action).performClick();
        assertEquals(1, AdManager.getClickCount());
        // The position's job is awaited first, so a refusal of the second show comes from the 12 s
        // rule and not from a load in progress.
        await(HushAdPosition.HOME.getJob());
        AdManager.showAd(HushAdPosition.HOME, activity, container, () -> Unit.INSTANCE);
        assertSame("not again within 12 s", view, container.getChildAt(0));
        assertEquals(1, AdManager.getShowCount());
        // Neither of the two shows ran the completion callback.
        assertEquals(0, finished.get());
        // Report names end in a per-position number; the click report also carries the unit id
        // home1 from CONFIG.
        waitUntil(() -> uploaded("hush_start_2") && uploaded("hush_success_2") && uploaded("hush_clickad_2")
                && uploaded("hush_clickad", "home1"));
    }

    @Test
    public void interstitialRunsItsCallbackWhenNothingIsThereOrItFailsToShow() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicInteger finished = new AtomicInteger();
        // PAGE_BACK has no cache yet, so showAd runs the callback at once instead of showing
        // anything.
        AdManager.showAd(HushAdPosition.PAGE_BACK, activity, null, () -> { finished.incrementAndGet(); return Unit.INSTANCE; });
        assertEquals(1, finished.get());
        await(AdManager.loadAd(HushAdPosition.PAGE_BACK));
        // A ShowAdCallback built directly for the loaded cache is handed a c5.b_2 through u, and
        // the callback count then reaches 2.
        new ShowAdCallback(HushAdPosition.PAGE_BACK, HushAdPosition.PAGE_BACK.getOneCache(),
                () -> { finished.incrementAndGet(); return Unit.INSTANCE; }).u(new c5.b_2(1, "failed"));
        assertEquals(2, finished.get());
    }

    @Test
    public void interstitialPaidEventAddsRevenueAndReportsTheTotalOnceItReachesACent() {
        await(AdManager.loadAd(CONNECT));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The stored revenue starts at 0.007, below one cent.
        HushApp.mmkv.encode("hush_ad_revenue", 0.007);
        // Each unit of the third value adds a millionth, so 2,000 takes the total from 0.007 to
        // 0.009.
        MobileAds.paidValue = new c5.h_2(1, "USD", 2000);
        // The reports use the name set here, as the airmass check below shows.
        CONNECT.setPositionName("TEST_SPEED");
        AtomicInteger finished = new AtomicInteger();
        AdManager.showAd(CONNECT, activity, null, () -> { finished.incrementAndGet(); return Unit.INSTANCE; });
        // The callback does not run synchronously, so the test pumps the looper until it has.
        waitUntil(() -> finished.get() == 1);
        assertEquals(0.009, HushApp.mmkv.decodeDouble("hush_ad_revenue"), 1e-9);
        await(CONNECT.getJob());
        // 3,000 more makes 0.012, which reaches a cent: the total is reported as 0.012 and the
        // stored value drops to 0.
        MobileAds.paidValue = new c5.h_2(1, "USD", 3000);
        AdManager.showAd(CONNECT, activity, null, () -> { finished.incrementAndGet(); return Unit.INSTANCE; });
        waitUntil(() -> finished.get() == 2);
        assertEquals(0.0, HushApp.mmkv.decodeDouble("hush_ad_revenue"), 1e-9);
        assertEquals(2, AdManager.getShowCount());
        // The airmass body carries the unit "high", the position name TEST_SPEED and the paid
        // value 3000 under its own keys.
        waitUntil(() -> uploaded("Total_Ads_Revenue_001", "0.012") && uploaded("Ad_Impression_Revenue")
                && uploaded("hush_success_8") && uploaded("hush_start_8")
                && uploaded("airmass", "\"eggshell\":\"high\"", "\"lemon\":\"TEST_SPEED\"", "\"ceylon\":3000"));
    }
}
