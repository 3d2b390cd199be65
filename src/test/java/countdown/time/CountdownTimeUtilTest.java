/*
 * Drives the home tab through a connect, reporting the VPN service's Connected state by hand, then
 * reads the countdown text and follows the expiry path. Time moves on two clocks at once: pass
 * sleeps real time for the threads and advances the main looper's fake clock, so its step count
 * and step size set how far both clocks go. settle runs after each test so that ad loads, the
 * state listener and the countdown listeners do not carry over into the next one.
 */
package countdown.time;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.home.HomeFragment;
import app.ui.binding.HomeBinding;
import com.rentator.executil.activity.HushMainAc;
import com.rentator.executil.activity.HushResultAc;
import com.rentator.executil.entity.HushAdPosition;
import host.TestHost;
import java.time.Duration;
import lb.ConnectionState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

/** The countdown on the home tab, and what happens when it reaches zero. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTimeUtilTest {
    private TestHost host;

    @Before
    public void start() throws Exception { host = new TestHost(); }

    @After
    public void stop() throws Exception {
        settle();
        host.stop();
    }

    /** Leaves no state for later tests: the ad loads end on this looper, the VPN stopped. */
    public static void settle() throws InterruptedException {
        // Up to 100 passes of 100 ms each, about ten seconds, waiting until no ad position has an
        // active job.
        for (int i = 0; i < 100; i++) {
            boolean loading = false;
            for (HushAdPosition p : HushAdPosition.values()) loading |= p.getJob() != null && p.getJob().isActive();
            if (!loading) break;
            pass(1, 100);
        }
        HushServerManager.listener = null;
        HushServerManager.INSTANCE.setState(ConnectionState.Stopped);
        CountdownTimeUtil.listeners.clear();
    }

    /** Runs both clocks: steps of 100 ms real time, each with fakeMs of the main looper's clock. */
    public static void pass(int steps, int fakeMs) throws InterruptedException {
        // For example, pass(20, 1000) takes about two seconds of real time and moves the looper
        // twenty seconds.
        for (int i = 0; i < steps; i++) {
            Thread.sleep(100);
            TestHost.idleFor(Duration.ofMillis(fakeMs));
        }
    }

    /** Opens the main page, taps connect, and reports Connected as the VPN service would. */
    public static HomeFragment connectedHome() throws InterruptedException {
        // The countdown and both timed toggles are turned off and listeners cleared, so no earlier
        // test's timer runs into this connect.
        CountdownTimeUtil.listeners.clear();
        CountdownTimeUtil.toggleCountdown(false);
        CountdownTimeUtil.toggleTenMinute(false);
        CountdownTimeUtil.toggleThirtyMinute(false);
        HushServerManager.INSTANCE.setState(ConnectionState.Stopped);
        HushMainAc main = Robolectric.buildActivity(HushMainAc.class).setup().get();
        TestHost.idleFor(Duration.ofSeconds(1));
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        // A null prepare result lets the connect tap skip the VPN permission dialog.
        ShadowVpnService.setPrepareResult(null);
        home.getBinding().m.performClick();
        TestHost.idleFor(Duration.ofMillis(500));
        // The state is reported here as the service would report it; twenty fake seconds then let
        // the page start the result page.
        HushServerManager.INSTANCE.handleState(ConnectionState.Connected);
        pass(20, 1000);
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(HushResultAc.class.getName(), result.getComponent().getClassName());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return home;
    }

    private static long shown(HomeBinding binding) {
        // The text is hours:minutes:seconds; for example 01:59:58 gives 3600 + 3540 + 58 = 7198
        // seconds.
        String[] t = binding.o.getText().toString().split(":");
        assertEquals(3, t.length);
        return Long.parseLong(t[0]) * 3600 + Long.parseLong(t[1]) * 60 + Long.parseLong(t[2]);
    }

    @Test
    public void connectedHomeCountsDownFromTheLimit() throws Exception {
        HomeBinding binding = connectedHome().getBinding();
        long limit = CountdownTimeUtil.INSTANCE.getLimitSeconds();
        long first = shown(binding);
        // The connect took up to about twenty looper seconds, so the first reading may sit up to
        // 30 seconds below the limit.
        assertTrue(first + " of " + limit, first <= limit && first > limit - 30);
        // 25 steps of 100 ms move both clocks about 2.5 seconds, so the shown value must drop, but
        // by less than ten.
        pass(25, 100);
        long later = shown(binding);
        assertTrue(later + " after " + first, later < first && later > first - 10);
    }

    @Test
    public void atZeroDisconnectsAndShowsNoAd() throws Exception {
        HomeFragment home = connectedHome();
        // With two seconds left, 35 steps of 100 ms, about 3.5 seconds, are enough to reach zero.
        CountdownTimeUtil.countdownSeconds = 2;
        pass(35, 100);
        assertTrue(CountdownTimeUtil.INSTANCE.getExpired());
        boolean closed = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            closed |= "com.vpnutil.lowkey.CLOSE".equals(i.getAction());
        }
        assertTrue("the VPN is told to stop", closed);
        // Reported by hand, since no real service answers the stop broadcast; afterwards no
        // activity may start and the button must read start_vpn again.
        HushServerManager.INSTANCE.handleState(ConnectionState.Stopped);
        pass(20, 1000);
        assertNull(shadowOf(home.requireActivity()).getNextStartedActivity());
        assertEquals(home.getString(com.peach.hushproxy.vpn.R.string.start_vpn), home.getBinding().m.getText().toString());
    }
}
