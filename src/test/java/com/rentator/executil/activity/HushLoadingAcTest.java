/*
 * Checks the loading page on a cold start: the progress shows, four ad positions are preloaded,
 * the cold start event is logged once, a session_start upload reaches the collector and the main
 * page opens. It also checks that hush_loading_again is logged only once a full day has passed
 * since the first loading. Before each test the tracker flags, logged events and every position's
 * cache and job are reset so each test starts cold.
 */
package com.rentator.executil.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import app.hush.jobs.ActivityTracker;
import app.hush.jobs.FirebaseLogger;
import com.peach.hushproxy.vpn.R;
import com.rentator.executil.base.HushApp;
import com.rentator.executil.entity.HushAdPosition;
import com.rentator.executil.entity.HushTbaPositionTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import host.TestHost;
import standin.TbaCollector;

@RunWith(RobolectricTestRunner.class)
public class HushLoadingAcTest {
    @Before
    public void coldStart() {
        ActivityTracker.canAutoOpen = true;
        FirebaseLogger.analytics.a.events.clear();
        ActivityTracker.wentToBackground = ActivityTracker.adShowPending = false;
        ActivityTracker.startedCount = 0;
        for (HushAdPosition position : HushAdPosition.values()) {
            position.getHushAdCaches().clear();
            position.setJob(null);
        }
    }

    /**
     * Counts the logged analytics events whose name, the pair's first value, equals event.
     */
    public static long logged(String event) {
        return FirebaseLogger.analytics.a.events.stream().filter(e -> e.first.equals(event)).count();
    }

    @Test
    public void aColdStartShowsProgressPreloadsFourAdsAndOpensTheMainPage() throws Exception {
        TbaCollector tba = new TbaCollector();
        System.setProperty("hush.tba_url", tba.url());
        HushApp.mmkv.encode("hush_referrer_user_mode", true); // every position loads
        HushLoadingAc loading = Robolectric.buildActivity(HushLoadingAc.class).setup().get();
        TestHost.idleFor(Duration.ofSeconds(1));
        String progress = ((TextView) loading.findViewById(R.id.text_progress)).getText().toString();
        // After one second the text must be two digits from 10 to 99 then %, so the progress has
        // moved but not finished.
        assertTrue(progress, progress.matches("[1-9][0-9]%"));
        // The loads end on other threads: wait for them, the fake clock held.
        HushAdPosition[] preloaded = {HushAdPosition.LAUNCHER, HushAdPosition.HOME, HushAdPosition.CONNECT_VPN, HushAdPosition.PAGE_BACK};
        // Up to 100 rounds of 50 ms, about five seconds, idling the main looper each round so
        // results posted back from the loads are handled.
        for (int i = 0; i < 100 && Arrays.stream(preloaded).anyMatch(p -> p.getHushAdCaches().isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (HushAdPosition position : preloaded) assertFalse(position.name(), position.getHushAdCaches().isEmpty());
        assertEquals(1, logged("hush_cold"));
        assertEquals(0, logged("hush_hot"));
        assertTrue(HushTbaPositionTest.waitFor(() -> tba.received.stream().anyMatch(b -> b.contains("\"damsel\":\"session_start\"")), 5000));
        // The further 12 seconds let the loading finish and start the main page.
        TestHost.idleFor(Duration.ofSeconds(12));
        assertEquals(HushMainAc.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loading.isFinishing());
        tba.stop();
    }

    @Test
    public void loadingAgainIsLoggedOnceADayAfterTheFirstLoading() {
        // 23 hours after the first loading is too soon, so no event is logged.
        HushApp.mmkv.encode("hush_first_loading_time", System.currentTimeMillis() - 23 * 3600_000L);
        Robolectric.buildActivity(HushLoadingAc.class).setup();
        assertEquals(0, logged("hush_loading_again"));
        HushApp.mmkv.encode("hush_first_loading_time", System.currentTimeMillis() - 24 * 3600_000L);
        // Two loadings at 24 hours log only one event between them.
        for (int i = 0; i < 2; i++) Robolectric.buildActivity(HushLoadingAc.class).setup();
        assertEquals(1, logged("hush_loading_again"));
    }
}
