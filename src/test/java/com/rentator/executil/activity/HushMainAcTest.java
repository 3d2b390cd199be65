/*
 * Checks the main page's reward popup against the first open time stored in mmkv. On day 2 it
 * shows, counts one time update and offers 30min!; it does not show again that day, and never on
 * day 0 or 5. A page restored from saved state still answers back by starting an ACTION_MAIN
 * intent.
 */
package com.rentator.executil.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import com.peach.hushproxy.vpn.R;
import com.rentator.executil.base.HushApp;
import host.TestHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The reward popup: days 1 to 4 after the first open, at most once a calendar day. */
@RunWith(RobolectricTestRunner.class)
public class HushMainAcTest {
    /**
     * Milliseconds in a day: 24 × 3600 × 1000.
     */
    private static final long DAY = 86_400_000L;
    private TestHost host;

    @Before
    public void start() throws Exception { host = new TestHost(); }

    @After
    public void stop() throws Exception {
        countdown.time.CountdownTimeUtilTest.settle();
        host.stop();
    }

    /**
     * Resets the shadow's dialog record, sets the first open time daysSinceFirstOpen days back and
     * builds a main page, then returns the latest dialog, or null when none was shown; 2 sets the
     * time 172,800,000 ms before now.
     */
    private static Dialog open(long daysSinceFirstOpen) {
        ShadowDialog.reset();
        HushApp.mmkv.encode("hush_first_open_time", System.currentTimeMillis() - daysSinceFirstOpen * DAY);
        Robolectric.buildActivity(HushMainAc.class).setup();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rewardRaisesTimeOncePerDay() {
        Dialog popup = open(2);
        assertTrue(popup.isShowing());
        assertEquals(1, HushApp.mmkv.decodeInt("hush_time_update_times"));
        assertEquals("30min!", ((TextView) popup.findViewById(R.id.text_time)).getText().toString());
        popup.findViewById(R.id.text_ok).performClick();
        assertFalse(popup.isShowing());
        // A second page on the same calendar day shows no popup, and the counter stays at 1.
        assertNull("once a calendar day", open(2));
        assertEquals(1, HushApp.mmkv.decodeInt("hush_time_update_times"));
    }

    @Test
    public void noRewardOutsideDaysOneToFour() {
        assertNull(open(0));
        assertNull(open(5));
        assertEquals(0, HushApp.mmkv.decodeInt("hush_time_update_times"));
    }

    @Test
    public void aPageRestoredFromItsSavedStateStillGoesHomeOnBack() {
        HushApp.mmkv.encode("hush_first_open_time", System.currentTimeMillis());
        Bundle saved = new Bundle();
        Robolectric.buildActivity(HushMainAc.class).setup().pause().stop().saveInstanceState(saved);
        HushMainAc restored = Robolectric.buildActivity(HushMainAc.class).setup(saved).get();
        shadowOf(restored).clearNextStartedActivities();
        restored.onBackPressed();
        assertEquals(Intent.ACTION_MAIN, shadowOf(restored).getNextStartedActivity().getAction());
    }
}
