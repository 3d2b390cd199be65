/*
 * Both helpers advance Robolectric's paused main looper together with real time, because ad loads
 * finish on real threads and then post back to the main looper.
 */
package com.rentator.executil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import ad.loader.AdManager;
import com.rentator.executil.base.HushApp;
import com.rentator.executil.entity.HushAdPosition;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the page tests share: waiting for work on real threads, and the page-back ad. */
final class PageTesting {
    /** Runs the main looper until the condition holds, for some seconds at most. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms of looper time plus 20 ms of sleep, about five seconds; the
        // final assert fails the test if the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The page leaves only once its page-back ad has been shown and closed. */
    static void goesBackThroughTheAd(Activity page, Runnable back) throws InterruptedException {
        // Referrer user mode on and a show count of 0 allow the page-back ad to show.
        HushApp.mmkv.encode("hush_referrer_user_mode", true);
        HushApp.mmkv.encode("hush_ad_show", 0);
        // A load left by an earlier test waits on a looper that was cleared since.
        HushAdPosition.PAGE_BACK.setJob(null);
        AdManager.loadAd(HushAdPosition.PAGE_BACK);
        await(() -> !HushAdPosition.PAGE_BACK.getAllCaches().isEmpty());
        back.run();
        // Right after the tap the page must still be open; idling the looper lets the ad show
        // once, and only then does the page finish.
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AdManager.getShowCount());
        assertTrue(page.isFinishing());
    }
}
