/*
 * Checks the result page in both connection states. When connected it shows the status text and
 * image and the add-time label, then the add-time dialog after a delay, and an ad placeholder
 * because the ad limit is reached. When stopped, back logs the back-ad events and finishes the
 * page. Events are cleared before each test and the ad show count reset to 0 after, and a closed
 * page must leave CountdownTimeUtil's listener count as it found it.
 */
package com.rentator.executil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.peach.hushproxy.vpn.R;
import com.rentator.executil.base.HushApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.hush.jobs.FirebaseLogger;
import app.ui.binding.ActivityResultBinding;
import countdown.time.CountdownTimeUtil;
import countdown.time.HushServerManager;
import host.TestHost;
import lb.ConnectionState;

/** The result page after a connect or a disconnect. */
@RunWith(RobolectricTestRunner.class)
public class HushResultAcTest {

    @Before
    public void clearEvents() {
        FirebaseLogger.analytics.a.events.clear();
    }

    @After
    public void clearAdCount() {
        HushApp.mmkv.encode("hush_ad_show", 0);
    }

    private static boolean logged(String event) {
        return FirebaseLogger.analytics.a.events.stream().anyMatch(e -> e.first.equals(event));
    }

    /**
     * Gives the resource id the view's drawable was created from, so images are compared by id.
     */
    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void connectedShowsTheStatusThenTheAddTimeOfferThenThePlaceholder() {
        HushServerManager.INSTANCE.setState(ConnectionState.Connected);
        // The ad limit is reached, so the placeholder stands in the ad's place.
        HushApp.mmkv.encode("hush_ad_last_time", System.currentTimeMillis());
        HushApp.mmkv.encode("hush_ad_show", 1000);
        HushResultAc page = Robolectric.buildActivity(HushResultAc.class).setup().get();
        ActivityResultBinding binding = (ActivityResultBinding) page.getBinding();
        assertEquals(page.getString(R.string.result_connect_vpn), binding.textStatus.getText().toString());
        assertEquals(R.mipmap.hush_result_conenct, imageOf(binding.imgStatus));
        assertEquals(View.VISIBLE, binding.text10m.getVisibility());
        // The dialog appears between 900 and 1100 ms: none at 900, one after 200 more.
        TestHost.idleFor(Duration.ofMillis(900));
        assertNull(ShadowDialog.getLatestDialog());
        TestHost.idleFor(Duration.ofMillis(200));
        ShadowDialog.getLatestDialog().findViewById(R.id.text_ok).performClick();
        assertTrue(logged("hush_addtime_pop1") && logged("hush_addtime_10"));
        // 300 ms more puts the placeholder image in flAd as its only child.
        TestHost.idleFor(Duration.ofMillis(300));
        assertEquals(1, binding.flAd.getChildCount());
        assertEquals(R.mipmap.hush_ad_bg, imageOf((ImageView) binding.flAd.getChildAt(0)));
    }

    @Test
    public void disconnectedShowsTheStatusAndBackLeavesThroughTheBackAd() {
        HushServerManager.INSTANCE.setState(ConnectionState.Stopped);
        HushResultAc page = Robolectric.buildActivity(HushResultAc.class).setup().get();
        ActivityResultBinding binding = (ActivityResultBinding) page.getBinding();
        assertEquals(page.getString(R.string.result_disconnect_vpn), binding.textStatus.getText().toString());
        assertEquals(R.mipmap.hush_result_disconnect, imageOf(binding.imgStatus));
        assertEquals(View.INVISIBLE, binding.text10m.getVisibility());
        TestHost.idleFor(Duration.ofSeconds(2));
        page.onBackPressed();
        assertTrue(logged("hush_re2") && logged("hush_resultBack"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aClosedResultPageLeavesNoButtonListenerBehind() {
        HushServerManager.INSTANCE.setState(ConnectionState.Stopped);
        // The count before is taken so only what this page adds and removes is compared.
        int listeners = CountdownTimeUtil.listeners.size();
        Robolectric.buildActivity(HushResultAc.class).setup().destroy();
        assertEquals(listeners, CountdownTimeUtil.listeners.size());
    }
}
