/*
 * Robolectric tests of the speed-test result page, which is opened with download and upload rates
 * as intent extras. One test loads a native ad into the page's ad frame and then taps the server
 * label. That tap must switch the main page to its home tab, turn auto-select on and start the
 * home tab's ad job. The other test fills the daily ad quota so that a placeholder shows, then
 * checks the back path through the page-back ad. A TestHost runs for each test, and @Before clears
 * the activity tracker and the connection state that both pages read.
 */
package com.rentator.executil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.home.HomeFragment;
import app.hush.jobs.ActivityTracker;
import app.ui.binding.ActivityMainBinding;
import app.ui.binding.ActivitySpeedResultBinding;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.peach.hushproxy.vpn.R;
import com.rentator.executil.base.HushApp;
import com.rentator.executil.entity.HushAdPosition;
import countdown.time.HushServerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;

import host.TestHost;
import lb.ConnectionState;

@RunWith(RobolectricTestRunner.class)
public class HushSpeedResultAcTest {
    private TestHost host;

    @Before
    public void startHost() throws Exception {
        host = new TestHost();
        ActivityTracker.activities.clear();
        HushServerManager.INSTANCE.setState(ConnectionState.Idle);
    }

    @After
    public void stopHost() throws Exception {
        host.stop();
    }

    /**
     * The extras are shown exactly as passed, so the strings need no number format.
     */
    private static HushSpeedResultAc open() {
        Intent rates = new Intent(RuntimeEnvironment.getApplication(), HushSpeedResultAc.class)
                .putExtra("download", "1.5 MB/s").putExtra("upload", "150 KB/s");
        return Robolectric.buildActivity(HushSpeedResultAc.class, rates).setup().get();
    }

    @Test
    public void showsTheRatesAndItsAdAndServerConnectsFromTheHomeTab() throws Exception {
        HushMainAc main = Robolectric.buildActivity(HushMainAc.class).setup().get();
        ActivityMainBinding tabs = (ActivityMainBinding) main.getBinding();
        // Switching to the speed tab and idling a second lets the main page settle before the
        // result page opens over it.
        tabs.rgTab.check(R.id.rb_speed);
        TestHost.idleFor(Duration.ofSeconds(1));
        // Clearing RESULT_VPN's show times and job lets the page start its own ad load rather than
        // be held back by an earlier test's.
        HushAdPosition.RESULT_VPN.getLastShowTime().clear();
        HushAdPosition.RESULT_VPN.setJob(null);
        HushSpeedResultAc page = open();
        ActivitySpeedResultBinding binding = page.getBinding();
        assertEquals("1.5 MB/s", binding.textDownload.getText().toString());
        assertEquals("150 KB/s", binding.textUpload.getText().toString());
        PageTesting.await(() -> binding.flAd.getChildCount() > 0);
        assertTrue(binding.flAd.getChildAt(0) instanceof NativeAdView);

        HushServerManager.autoSelect = false;
        // A null prepare result means no VPN permission dialog is needed, so the tap can go
        // straight to connecting.
        ShadowVpnService.setPrepareResult(null);
        binding.textServer.performClick();
        assertEquals(R.id.rb_home, tabs.rgTab.getCheckedRadioButtonId());
        assertTrue(HushServerManager.autoSelect);
        // Only a HomeFragment among the main page's fragments is checked; its ad job must be
        // running after the tap.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) assertTrue(((HomeFragment) fragment).isAdJobRunning(true));
        }
        assertTrue(page.isFinishing());
    }

    @Test
    public void showsThePlaceholderWhenNoAdMayShowAndGoesBackThroughTheAd() throws Exception {
        // Today's shows are at their limit.
        HushApp.mmkv.encode("hush_ad_last_time", System.currentTimeMillis());
        // Stamping the count with the current time makes it count as today's, so the ad frame
        // holds an ImageView placeholder instead of an ad.
        HushApp.mmkv.encode("hush_ad_show", 1000);
        HushSpeedResultAc page = open();
        TestHost.idleFor(Duration.ofMillis(300));
        ActivitySpeedResultBinding binding = page.getBinding();
        assertTrue(binding.flAd.getChildAt(0) instanceof ImageView);
        PageTesting.goesBackThroughTheAd(page, () -> binding.imgBack.performClick());
    }
}
