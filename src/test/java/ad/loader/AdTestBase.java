/*
 * Every ad test extends this base, whose @Before and @After wrap each test in the same static
 * reset. Setup starts a TBA collector, points hush.tba_url at it, and installs CONFIG as a Base64
 * remote value. It then waits for the start-up cloak task before turning on referrer mode.
 * Teardown resets again with no remote value and stops the collector. waitUntil and await pump the
 * main looper while background threads work, and uploaded searches the collector's received
 * bodies.
 */
package ad.loader;

import static org.junit.Assert.assertTrue;

import app.hush.jobs.ActivityTracker;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.rentator.executil.base.HushApp;
import com.rentator.executil.entity.HushAdPosition;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import host.TestHost;
import kotlinx.coroutines.Job;
import standin.TbaCollector;

/** Shared setup of the ad tests: the TBA collector, fresh positions, a remote ad config and open gates. */
public abstract class AdTestBase {
    /** connectAd's "bad" unit (highest level) has an unknown type, so the waterfall goes on to "high". */
    static final String CONFIG = "{\"clickAd\":5,\"showAd\":5,\"clickNativeAd\":true,"
            + "\"launcherAd\":[" + unit("open1", "open", 1) + "],"
            + "\"homeAd\":[" + unit("home1", "native", 1) + "],"
            + "\"resultAd\":[" + unit("result1", "native", 1) + "],"
            + "\"connectAd\":[" + unit("low", "inters", 1) + "," + unit("bad", "x", 3) + "," + unit("high", "inters", 2) + "],"
            + "\"addTimeAd\":[" + unit("add1", "inters", 1) + "],"
            + "\"pageBackAd\":[" + unit("back1", "inters", 1) + "]}";

    TbaCollector tba;

    /**
     * For example, unit("low", "inters", 1) gives {"adUnit":"low","adType":"inters","adLevel":1}.
     */
    static String unit(String id, String type, int level) {
        return "{\"adUnit\":\"" + id + "\",\"adType\":\"" + type + "\",\"adLevel\":" + level + "}";
    }

    @Before
    public void setUpAds() throws IOException {
        tba = new TbaCollector();
        // Each test gets a new collector, and the property sends uploads to its url, where
        // uploaded can find them.
        System.setProperty("hush.tba_url", tba.url());
        // The remote value is the Base64 of CONFIG's UTF-8 bytes.
        resetAds(Base64.getEncoder().encodeToString(CONFIG.getBytes(StandardCharsets.UTF_8)));
        // the start-up's cloak task writes its mode once; the gates are opened after it
        waitUntil(() -> HushApp.mmkv.decodeBool("hush_cloak_finish", false));
        // Referrer mode on opens the HOME gate, as canShowAdGates shows.
        HushApp.mmkv.encode("hush_referrer_user_mode", true);
    }

    /** Positions, the SDK stand-in's switches, the remote value and the app's page flags are static: each test starts and leaves them fresh. */
    static void resetAds(String remoteAds) {
        ActivityTracker.adShowPending = false;
        ActivityTracker.wentToBackground = false;
        MobileAds.failLoads = false;
        MobileAds.paidValue = null;
        for (HushAdPosition position : HushAdPosition.values()) {
            // A running load is cancelled before its cache is cleared, so it cannot refill the
            // cache afterwards.
            if (position.getJob() != null) {
                position.getJob().cancel(null);
            }
            position.getHushAdCaches().clear();
            position.setJob(null);
            // Restores names that tests change, such as ADD_TIME_30 or TEST_SPEED.
            position.setPositionName(position.name());
            // Cleared so that a show in one test cannot hold back a show in the next.
            position.getLastShowTime().clear();
        }
        // With no config AdManager counts as limited until one is set or loaded, as
        // isLimitReached's first check shows.
        AdManager.INSTANCE.setConfig(null);
        FirebaseRemoteConfig.getInstance().setValue("hush_ads", remoteAds);
    }

    @After
    public void stopCollector() {
        // null leaves no remote value between tests; the next setUp installs CONFIG again.
        resetAds(null);
        tba.stop();
    }

    /** Runs the main looper until the condition holds; loads run on real threads, answers on the main looper. */
    static void waitUntil(BooleanSupplier condition) {
        // A 10 s budget; the condition is checked first, so one that already holds returns without
        // idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs main-looper work due within the next 10 ms, then sleeps 5 ms of real time so
            // background loads can progress.
            TestHost.idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // waitUntil declares no checked exceptions, so the interrupt is wrapped.
                throw new RuntimeException(e);
            }
        }
    }

    static void await(Job job) {
        // A Job also counts as completed once cancelled, so a cancelled load ends the wait too.
        waitUntil(job::isCompleted);
    }

    /** Whether the TBA collector got a body that holds every given text. */
    boolean uploaded(String... texts) {
        // Every text must appear in one and the same body; with no texts at all, any received body
        // matches.
        for (String body : tba.received) {
            boolean all = true;
            for (String text : texts) {
                all &= body.contains(text);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }
}
