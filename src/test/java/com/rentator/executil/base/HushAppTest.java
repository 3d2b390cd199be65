/*
 * Robolectric test of the application's start-up. It checks each start-up job by the upload it
 * sends to a local TbaCollector, by the flags it stores in mmkv, and by what it registers with
 * Adjust, the Facebook SDK and ConnectivityManager. A second onCreate then checks that values
 * stored by the first start are kept.
 */
package com.rentator.executil.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.content.Context;

import app.hush.jobs.ActivityTracker;
import app.hush.jobs.NetworkChangeCallback;
import app.tba.DeviceInfo;
import com.adjust.sdk.Adjust;
import com.facebook.FacebookSdk;
import com.rentator.executil.entity.HushTbaPositionTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import host.TestHost;
import standin.TbaCollector;

@RunWith(RobolectricTestRunner.class)
public class HushAppTest {
    // Started before the app, so that start-up's uploads reach it.
    private static TbaCollector tba;

    @BeforeClass
    public static void startCollector() throws Exception {
        tba = new TbaCollector();
        System.setProperty("hush.tba_url", tba.url());
    }

    @AfterClass
    public static void stopCollector() {
        tba.stop();
    }

    private static void got(String text) throws InterruptedException {
        // Quoting the text means it must appear as a whole JSON string, key or value, in some
        // received body; each wait allows 15 seconds.
        assertTrue(text, HushTbaPositionTest.waitFor(() -> tba.received.stream().anyMatch(b -> b.contains("\"" + text + "\"")), 15000));
    }

    @Test
    public void startUpRunsEveryJob() throws Exception {
        // An organic referrer install, followed by a second of looper time, lets the referrer
        // check finish.
        TestHost.installReferrer("utm_source=google-play&utm_medium=organic");
        TestHost.idleFor(Duration.ofSeconds(1));
        // The referrer check, the pool fetch, first open, the session loop and open.
        for (String text : new String[] {"johannes", "hush_ip_admin", "first_open", "soot", "session_open"}) got(text);
        assertTrue(HushApp.mmkv.decodeBool("hush_referrer_end") && HushApp.mmkv.decodeBool("hush_first_open_end"));
        assertTrue(HushApp.mmkv.decodeBool("hush_cloak_finish") && HushApp.mmkv.decodeBool("hush_cloak_mode"));
        String id = DeviceInfo.INSTANCE.getDistinctId();
        // The same distinct id must be non-empty and must be passed to Adjust as customer_user_id.
        assertTrue(!id.isEmpty() && id.equals(Adjust.sessionCallbackParameters.get("customer_user_id")));
        assertTrue(FacebookSdk.isInitialized());
        assertTrue(shadowOf((ConnectivityManager) HushApp.app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkCallbacks().stream().anyMatch(c -> c instanceof NetworkChangeCallback));
        // Creating any activity must add it to ActivityTracker, which shows the tracker's
        // lifecycle callbacks are registered.
        Activity page = Robolectric.buildActivity(Activity.class).create().get();
        assertTrue(ActivityTracker.activities.contains(page));
        // A new user's session_clst, 5 s later, stores the client id.
        got("session_clst");
        assertTrue(HushTbaPositionTest.waitFor(() -> !HushApp.mmkv.decodeString("hush_tba_client_id", "").isEmpty(), 5000));

        // The next start keeps the distinct id and the cloak mode.
        HushApp.mmkv.encode("hush_cloak_mode", false);
        // onCreate runs again on the same storage; the half-second wait lets its jobs run before
        // the checks.
        HushApp.app.onCreate();
        Thread.sleep(500);
        assertEquals(id, DeviceInfo.INSTANCE.getDistinctId());
        // The cloak mode written as false above stays false, so the second start does not compute
        // it again.
        assertFalse(HushApp.mmkv.decodeBool("hush_cloak_mode"));
    }
}
