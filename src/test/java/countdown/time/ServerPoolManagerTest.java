/*
 * Tests how ServerPoolManager.INSTANCE loads the server pool. It fetches the pool from the local
 * pool server TestHost starts, merges it and saves it under hush_servers_pool in HushApp.mmkv, and
 * falls back to the saved copy when the request fails or times out. The manager is a singleton
 * shared across tests, so setup clears its loaded flag and server list first. The await helper is
 * also used by PingUtilTest.
 */
package countdown.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rentator.executil.base.HushApp;
import com.rentator.executil.entity.HushServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.TestHost;

@RunWith(RobolectricTestRunner.class)
public class ServerPoolManagerTest {
    private final ServerPoolManager pool = ServerPoolManager.INSTANCE;
    private TestHost host;

    @Before
    public void start() throws Exception {
        host = new TestHost();
        // Without this reset, a pool loaded by an earlier test would satisfy the waits below at
        // once.
        pool.setLoaded(false);
        pool.getServers().clear();
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    /**
     * Checks once, then up to 300 more times 100 ms apart (about 30 s), and fails the test if the
     * condition never holds. A condition that is already true returns without sleeping.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 300 && !ok; i++) {
            Thread.sleep(100);
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    @Test
    public void startUpFetchesDecodesMergesKeepsAndPingsThePool() throws Exception {
        // Runs what start-up posted to the main looper within one second of the fake clock, then
        // waits until the fetched pool has been saved.
        TestHost.idleFor(Duration.ofSeconds(1));
        await(() -> !HushApp.mmkv.getString("hush_servers_pool", "").isEmpty());
        List<HushServer> servers = pool.getServers();
        assertEquals(2, servers.size());
        HushServer dallas = servers.get(0);
        assertEquals("127.0.0.1", dallas.getIpAddress());
        assertEquals("Pool-Dallas", dallas.getName());
        assertEquals(3.0, dallas.getWeight(), 0); // the repeated address adds up its weight
        assertEquals("high", dallas.getPoolLevel());
        assertEquals(Collections.singletonList(28388), dallas.getPorts());
        assertEquals("pool-pass", dallas.getSsPwd());
        assertTrue(dallas.isPool());
        assertEquals("127.0.0.2", servers.get(1).getIpAddress());
        assertEquals("lower", servers.get(1).getPoolLevel());
        // The threshold also comes from the fetched data; the fallback tests expect 50 from the
        // saved copy instead.
        assertEquals(30, pool.getSwitchThreshold());
        assertTrue(HushApp.mmkv.getString("hush_servers_pool", "").contains("Pool-Tokyo"));
        // PoolUpdateHandler has the new pool pinged
        await(() -> servers.get(0).getPingSuccess() && servers.get(1).getPingSuccess());
    }

    /**
     * Saves a one-server pool, has the manager fetch from the URL the calling test set, and
     * expects the saved pool to be the one loaded, down to its name and threshold.
     */
    private void fallsBackToTheSavedPool() throws Exception {
        HushApp.mmkv.putString("hush_servers_pool", "{\"north\":[{\"ability\":\"127.0.0.3\",\"across\":1.5,"
                + "\"country\":\"Saved-London\",\"really\":\"uk\",\"blue\":[{\"race\":28388,\"myself\":\"m\","
                + "\"language\":\"p\"}]}],\"international\":[],\"onto\":50}");
        pool.fetchServerInfo();
        await(() -> pool.getLoaded() && pool.getServers().size() == 1);
        assertEquals("Saved-London", pool.getServers().get(0).getName());
        assertEquals(50, pool.getSwitchThreshold());
    }

    @Test
    public void aFailedRetryFallsBackToTheSavedPool() throws Exception {
        // TestHost opens nothing on port 9, so the request fails when nothing else listens there.
        System.setProperty("hush.server_pool_url", "http://127.0.0.1:9/nqt/fmg/");
        fallsBackToTheSavedPool();
    }

    @Test
    public void aPoolRequestThatTimesOutFallsBackLikeAFailedOne() throws Exception {
        // The socket is bound to a free port but never accepts or answers, so the request waits
        // until the manager gives up. try-with-resources closes the socket afterwards, and the
        // next TestHost resets the property.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("hush.server_pool_url", "http://127.0.0.1:" + silent.getLocalPort() + "/nqt/fmg/");
            fallsBackToTheSavedPool();
        }
    }
}
