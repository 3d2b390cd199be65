package app.hush.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rentator.executil.base.HushApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import host.TestHost;

@RunWith(RobolectricTestRunner.class)
public class HushReferrerTest {
    private TestHost host;

    @Before
    public void startHost() throws IOException {
        host = new TestHost();
        ReferrerSettings.retryCount = 0;
    }

    @After
    public void stopHost() throws IOException {
        host.stop();
    }

    /** Idles the main looper and waits in real time until the condition holds, for up to the given seconds. */
    static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            TestHost.idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void startUpAttemptWithoutStoreIsRetriedAndReportsTheReferrer() throws Exception {
        String referrer = "utm_source=facebook&utm_content=fb4a";
        ReferrerSettings.referrer = null;
        assertTrue(waitFor(() -> ReferrerSettings.referrer != null, 5));
        Thread.sleep(1000);
        assertFalse(HushApp.mmkv.decodeBool("hush_referrer_end", false));

        TestHost.installReferrer(referrer);
        assertTrue(waitFor(() -> HushApp.mmkv.decodeBool("hush_referrer_end", false), 15));
        assertTrue(waitFor(() -> "b".equals(HushApp.mmkv.decodeString("hush_referrer_place", ""))
                && host.tba.received.stream().anyMatch(body -> body.contains("\"johannes\"")), 5));
        assertTrue(HushApp.mmkv.decodeBool("hush_referrer_user_mode", false));
        assertTrue(host.tba.received.stream().anyMatch(body -> body.contains("\"sal\":\"" + referrer + "\"")));
        assertEquals("b", FirebaseAnalytics.getInstance(HushApp.app).a.userProperties.get("hush_place"));
    }

    @Test
    public void referrerSetsPlaceAndUserMode() throws Exception {
        HushApp.mmkv.encode("hush_referrer_end", true);
        String[][] rows = {
            {"gclid=1&utm_medium=organic", "a", "true"}, {"utm_source=(not%20set)", "a", "true"},
            {"utm_source=youtubeads", "a", "true"}, {"utm_source=fb4a", "b", "true"},
            {"adjust_reftag=x", "g", "true"}, {"utm_medium=(not set)", "h", "true"},
            {"utm_source=bytedance", "c", "false"}, {"utm_medium=organic", "d", "false"},
            {"utm_source=other", "e", "false"}, {"", "f", "false"},
        };
        for (String[] row : rows) {
            HushApp.mmkv.encode("hush_referrer_place", "");
            HushApp.mmkv.encode("hush_referrer_user_mode", !Boolean.parseBoolean(row[2]));
            TestHost.installReferrer(row[0]);
            HushReferrer.INSTANCE.connect();
            assertTrue(row[0], waitFor(() -> row[1].equals(HushApp.mmkv.decodeString("hush_referrer_place", ""))
                    && Boolean.parseBoolean(row[2]) == HushApp.mmkv.decodeBool("hush_referrer_user_mode", false)
                    && !ReferrerSettings.referrer.isReady(), 10));
        }
    }
}
