/*
 * Drives the activities that show ads and checks each page's flow end to end. It covers the
 * loading page's app-open ad, the native ads on the home and result pages, the page-back ad on
 * leaving, the limited case and the add-time action. AdTestBase opens the gates and supplies one
 * unit per position, and MobileAds.paidValue sets the paid event each shown ad reports. Results
 * are read from the show count, the stored revenue, the started activities and the uploads to the
 * TBA collector.
 */
package ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.ImageView;

import app.clicklistener.AddTimeAdAction;
import app.ui.binding.ActivityResultBinding;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.peach.hushproxy.vpn.R;
import com.rentator.executil.activity.HushLoadingAc;
import com.rentator.executil.activity.HushMainAc;
import com.rentator.executil.activity.HushResultAc;
import com.rentator.executil.base.HushApp;
import com.rentator.executil.entity.HushAdPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pages that show ads, each through its own flow. */
@RunWith(RobolectricTestRunner.class)
public class AdPagesTest extends AdTestBase {

    @Test
    public void launcherShowsTheAppOpenAdAfterLoadingThenOpensMain() {
        // 1,000 adds the 0.001 checked below.
        MobileAds.paidValue = new c5.h_2(1, "USD", 1000);
        HushLoadingAc loading = Robolectric.buildActivity(HushLoadingAc.class).setup().get();
        // The loading page loads and shows the launcher ad itself, then finishes after starting
        // HushMainAc.
        waitUntil(loading::isFinishing);
        assertEquals(HushMainAc.class.getName(),
                shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, AdManager.getShowCount());
        assertEquals("an app-open ad's paid event adds to the total", 0.001, HushApp.mmkv.decodeDouble("hush_ad_revenue"), 1e-9);
        waitUntil(() -> uploaded("hush_start_1") && uploaded("hush_success_1"));
    }

    @Test
    public void homeShowsItsNativeAdInItsContainer() {
        // 2,000 gives the 0.002 checked below.
        MobileAds.paidValue = new c5.h_2(1, "USD", 2000);
        HushMainAc main = Robolectric.buildActivity(HushMainAc.class).setup().get();
        FrameLayout container = main.findViewById(R.id.fl_ad);
        // The main page loads the home ad itself; its container must end with exactly one child.
        waitUntil(() -> container.getChildCount() == 1);
        assertTrue(container.getChildAt(0) instanceof NativeAdView);
        assertEquals("a native ad's paid event adds to the total", 0.002, HushApp.mmkv.decodeDouble("hush_ad_revenue"), 1e-9);
    }

    @Test
    public void resultPageShowsItsNativeAdAndBackShowsThePageBackAdBeforeLeaving() {
        // The page-back ad is preloaded, so leaving the result page has an ad ready to show.
        await(AdManager.loadAd(HushAdPosition.PAGE_BACK));
        HushResultAc result = Robolectric.buildActivity(HushResultAc.class).setup().get();
        ActivityResultBinding binding = (ActivityResultBinding) result.getBinding();
        waitUntil(() -> binding.flAd.getChildCount() == 1);
        assertTrue(binding.flAd.getChildAt(0) instanceof NativeAdView);
        result.onBackPressed();
        waitUntil(result::isFinishing);
        // One show for the result page's native ad and one for the page-back ad.
        assertEquals(2, AdManager.getShowCount());
        waitUntil(() -> uploaded("hush_success_6") && uploaded("hush_success_7"));
    }

    @Test
    public void whenLimitedTheResultPageShowsThePlaceholderAndBackLeavesAtOnce() {
        // The show count is at CONFIG's limit of 5, so the ad slot gets an ImageView and back
        // skips the ad.
        HushApp.mmkv.encode("hush_ad_last_time", System.currentTimeMillis());
        HushApp.mmkv.encode("hush_ad_show", 5);
        HushResultAc result = Robolectric.buildActivity(HushResultAc.class).setup().get();
        ActivityResultBinding binding = (ActivityResultBinding) result.getBinding();
        waitUntil(() -> binding.flAd.getChildCount() == 1);
        assertTrue(binding.flAd.getChildAt(0) instanceof ImageView);
        result.onBackPressed();
        // No waiting: back finishes the page at once.
        assertTrue(result.isFinishing());
    }

    @Test
    public void addTimeShowsItsAdThenToasts() {
        // Referrer mode is switched off, and the ADD_TIME unit is preloaded before the action
        // runs.
        HushApp.mmkv.encode("hush_referrer_user_mode", false);
        await(AdManager.loadAd(HushAdPosition.ADD_TIME));
        HushResultAc result = Robolectric.buildActivity(HushResultAc.class).setup().get();
        new AddTimeAdAction(1, result).invoke(true);
        waitUntil(() -> uploaded("hush_success_10") && uploaded("hush_addtime_ok"));
        // The action leaves the position named ADD_TIME_30, the name that canShowAdGates shows
        // opens the gate for a false second argument.
        assertEquals("ADD_TIME_30", HushAdPosition.ADD_TIME.getPositionName());
    }
}
