/*
 * Follows a cold start from the main page into the guide and back. The main page opens the guide
 * for result with request code 123, and the guide's skip stays disabled until its countdown ends.
 * OK asks for the VPN permission, and once it is granted the guide closes with result 321. The
 * main page then takes 321, switches to the home tab and starts a VPN service. After each test the
 * countdown utilities are settled before the host stops.
 */
package com.rentator.executil.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import app.ui.binding.ActivityGuideBinding;
import app.ui.binding.ActivityMainBinding;
import host.TestHost;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

/** The guide: opened by a cold start, skip after 5 s, OK asks for the VPN permission, 321 connects. */
@RunWith(RobolectricTestRunner.class)
public class HushGuideAcTest {
    private TestHost host;

    @Before
    public void start() throws Exception { host = new TestHost(); }

    @After
    public void stop() throws Exception {
        countdown.time.CountdownTimeUtilTest.settle();
        host.stop();
    }

    @Test
    public void guideAsksPermissionAndConnects() throws Exception {
        countdown.time.HushServerManager.INSTANCE.setState(lb.ConnectionState.Stopped);
        HushMainAc main = Robolectric.buildActivity(HushMainAc.class).setup().get();
        TestHost.idleFor(Duration.ofSeconds(1));
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(123, opened.requestCode);
        assertEquals(HushGuideAc.class.getName(), opened.intent.getComponent().getClassName());

        HushGuideAc guide = Robolectric.buildActivity(HushGuideAc.class, opened.intent).setup().get();
        ActivityGuideBinding binding = guide.requireBinding();
        TestHost.idleFor(Duration.ofSeconds(1));
        assertFalse(binding.textSkip.isEnabled());
        // One second in, skip is still off; six seconds in it is on, so the countdown ends
        // somewhere between the two.
        TestHost.idleFor(Duration.ofSeconds(5));
        assertTrue(binding.textSkip.isEnabled());
        binding.textSkip.performClick();
        assertEquals(View.VISIBLE, binding.flGuide2.getVisibility());

        // The system asks for the VPN permission; once it is held the guide closes with 321.
        binding.textOk2.performClick();
        ShadowActivity.IntentForResult ask = shadowOf(guide).getNextStartedActivityForResult();
        assertNotNull(ask);
        assertFalse(guide.isFinishing());
        // VpnService.prepare returning null means the permission is already held, so the guide's
        // check after the result passes.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(guide).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertTrue(guide.isFinishing());
        assertEquals(321, shadowOf(guide).getResultCode());

        ((ActivityMainBinding) main.getBinding()).rbSpeed.setChecked(true);
        shadowOf(main).receiveResult(opened.intent, 321, null);
        TestHost.idleFor(Duration.ofMillis(500));
        assertTrue(((ActivityMainBinding) main.getBinding()).rbHome.isChecked());
        boolean started = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            // A start counts only if it has no action and its component class name ends in
            // VpnService.
            started |= i.getAction() == null && i.getComponent().getClassName().endsWith("VpnService");
        }
        assertTrue("the VPN service is started", started);
    }
}
