package app.hush.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdActivity;
import com.rentator.executil.activity.HushLoadingAc;
import com.rentator.executil.activity.HushLoadingAcTest;
import com.rentator.executil.base.HushApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import dialog.AppUtils;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {
    @Before
    public void foreground() {
        ActivityTracker.startedCount = 0;
        ActivityTracker.wentToBackground = false;
    }

    @After
    public void coldAgain() {
        ActivityTracker.canAutoOpen = true;
    }

    @Test
    public void comingBackFromTheBackgroundOpensTheLoadingPageAsAHotStart() {
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        page.pause().stop();
        assertTrue(ActivityTracker.wentToBackground);
        FirebaseLogger.analytics.a.events.clear();
        page.start();
        Intent loading = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(HushLoadingAc.class.getName(), loading.getComponent().getClassName());
        assertFalse(ActivityTracker.wentToBackground);
        Robolectric.buildActivity(HushLoadingAc.class, loading).setup();
        assertEquals(1, HushLoadingAcTest.logged("hush_hot"));
        assertEquals(0, HushLoadingAcTest.logged("hush_cold"));
    }

    @Test
    public void theFirstResumeOfANewDayResetsTheAdCounts() {
        HushApp.mmkv.encode("hush_ad_click", 4);
        HushApp.mmkv.encode("hush_ad_show", 7);
        long startOfToday = AppUtils.getStartOfDaySeconds(System.currentTimeMillis()) * 1000;
        HushApp.mmkv.encode("hush_ad_last_time", startOfToday);
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(4, HushApp.mmkv.decodeInt("hush_ad_click"));
        HushApp.mmkv.encode("hush_ad_last_time", startOfToday - 1);
        page.pause().resume();
        assertEquals(0, HushApp.mmkv.decodeInt("hush_ad_click") + HushApp.mmkv.decodeInt("hush_ad_show"));
    }

    @Test
    public void goingToTheBackgroundFinishesAnOpenAdPage() {
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class).setup();
        ad.pause().stop();
        assertTrue(ad.get().isFinishing());
    }
}
