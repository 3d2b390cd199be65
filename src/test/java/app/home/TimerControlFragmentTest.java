package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;

import ad.loader.AdManager;
import app.hush.jobs.ActivityTracker;
import app.ui.binding.ActivityMainBinding;
import app.ui.binding.TimerBinding;
import com.peach.hushproxy.vpn.R;
import com.rentator.executil.activity.HushMainAc;
import com.rentator.executil.activity.HushSpeedResultAc;
import com.rentator.executil.base.HushApp;
import com.rentator.executil.entity.HushAdPosition;
import dialog.TrafficStats2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;
import java.util.List;

import host.TestHost;

@RunWith(RobolectricTestRunner.class)
public class TimerControlFragmentTest {
    private TestHost host;
    private ActivityController<HushMainAc> controller;
    private HushMainAc main;
    private TimerControlFragment speed;
    /** A phone's counters are far from zero: all it has received and sent since boot. */
    private static final int RX_SINCE_BOOT = 700_000_000;
    private static final int TX_SINCE_BOOT = 40_000_000;

    @Before
    public void openTheSpeedTab() throws Exception {
        host = new TestHost();
        controller = Robolectric.buildActivity(HushMainAc.class).setup();
        main = controller.get();
        ((ActivityMainBinding) main.getBinding()).rgTab.check(R.id.rb_speed);
        TestHost.idleFor(Duration.ofSeconds(1));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TimerControlFragment) speed = (TimerControlFragment) fragment;
        }
        ShadowTrafficStats.setTotalRxBytes(RX_SINCE_BOOT);
        ShadowTrafficStats.setTotalTxBytes(TX_SINCE_BOOT);
        ActivityTracker.wentToBackground = false;
        // Frames come as the clock moves: the spinning icon's frames would move the clock.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stopHost() throws Exception {
        ShadowChoreographer.setPaused(false);
        host.stop();
    }

    private TimerBinding binding() {
        return (TimerBinding) speed.getBinding();
    }

    /** Half-second steps with the given traffic; the rates are timed by the wall clock. */
    private void traffic(int steps, int rxStep, int txStep, long wallMillis) throws InterruptedException {
        TestHost.idleFor(Duration.ZERO);
        for (int i = 1; i <= steps; i++) {
            Thread.sleep(wallMillis);
            ShadowTrafficStats.setTotalRxBytes(RX_SINCE_BOOT + i * rxStep);
            ShadowTrafficStats.setTotalTxBytes(TX_SINCE_BOOT + i * txStep);
            TestHost.idleFor(Duration.ofMillis(500));
        }
    }

    private Intent startedResult() {
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (HushSpeedResultAc.class.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    private void assertIdle() {
        assertFalse(speed.running);
        assertEquals("Start", binding().actionButton.getText().toString());
        assertEquals("--", binding().downloadSpeed.getText().toString());
        assertTrue(((ActivityMainBinding) main.getBinding()).rbHome.isEnabled());
    }

    @Test
    public void showsTheAdSamplesBothRatesForThreeSecondsThenOpensTheResultWithTheAverages() throws Exception {
        HushApp.mmkv.encode("hush_referrer_user_mode", true);
        HushAdPosition.CONNECT_VPN.setJob(null);
        AdManager.loadAd(HushAdPosition.CONNECT_VPN);
        for (int i = 0; i < 250 && HushAdPosition.CONNECT_VPN.getAllCaches().isEmpty(); i++) {
            TestHost.idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        int shows = AdManager.getShowCount();
        binding().actionButton.performClick();
        assertFalse("the ad comes first", speed.running);
        TestHost.idleFor(Duration.ZERO);
        assertEquals(shows + 1, AdManager.getShowCount());
        assertTrue(speed.running);
        assertEquals("Stop", binding().actionButton.getText().toString());
        assertFalse(((ActivityMainBinding) main.getBinding()).rbHome.isEnabled());
        // About 1000 KB down and 100 KB up in each second.
        traffic(4, 512000, 51200, 500);
        assertRates(speed.speedSamples, 1024000, binding().downloadSpeed.getText());
        assertRates(speed.latencySamples, 102400, binding().uploadSpeed.getText());
        assertNull("four samples, but not yet three seconds", startedResult());
        Intent result = null;
        for (int i = 0; i < 100 && result == null; i++) {
            TestHost.idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            result = startedResult();
        }
        assertEquals(average(speed.speedSamples), result.getStringExtra("download"));
        assertEquals(average(speed.latencySamples), result.getStringExtra("upload"));
    }

    /** Four samples near the given rate, the last one shown. */
    private static void assertRates(List<Double> samples, double rate, CharSequence shown) {
        assertEquals(4, samples.size());
        for (double sample : samples) assertTrue(sample + " for " + rate, sample > rate * 0.7 && sample < rate * 1.05);
        assertEquals(TrafficStats2.formatSpeed(samples.get(3)), shown.toString());
    }

    private static String average(List<Double> samples) {
        double sum = 0;
        for (double sample : samples) sum += sample;
        return TrafficStats2.formatSpeed(sum / samples.size());
    }

    @Test
    public void tooSlowWithoutFourDownloadOrFourUploadSamples() throws Exception {
        binding().actionButton.performClick();
        traffic(21, 0, 51200, 20);
        assertEquals("The Internet speed is too slow.No data is being downloaded", ShadowToast.getTextOfLatestToast());
        assertIdle();
        ShadowToast.reset();
        binding().actionButton.performClick();
        traffic(21, 512000, 0, 20);
        assertEquals("The Internet speed is too slow. No data is being uploaded", ShadowToast.getTextOfLatestToast());
        assertIdle();
        assertNull(startedResult());
    }

    @Test
    public void tappingAgainOrLeavingStopsTheTest() throws Exception {
        binding().actionButton.performClick();
        traffic(2, 512000, 51200, 20);
        binding().actionButton.performClick();
        assertIdle();
        assertTrue(speed.job.isCancelled());
        binding().actionButton.performClick();
        traffic(2, 512000, 51200, 20);
        // The bar is off while the test runs: the tab is left by leaving the page.
        controller.pause();
        assertIdle();
        traffic(21, 512000, 51200, 20);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(startedResult());
    }

    @Test
    public void withoutANetworkNothingStarts() {
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        binding().actionButton.performClick();
        assertEquals("Local network is not turned on.", ShadowToast.getTextOfLatestToast());
        assertFalse(speed.running);
        assertNull(speed.job);
        assertEquals("Start", binding().actionButton.getText().toString());
    }
}
