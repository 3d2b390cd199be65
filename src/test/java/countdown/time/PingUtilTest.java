package countdown.time;

import static countdown.time.ServerPoolManagerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.rentator.executil.entity.HushServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import host.TestHost;

@RunWith(RobolectricTestRunner.class)
public class PingUtilTest {
    private TestHost host;

    @Before
    public void start() throws Exception {
        host = new TestHost();
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    static HushServer server(String ip, String code) {
        HushServer server = new HushServer();
        server.setIpAddress(ip);
        server.setCode(code);
        return server;
    }

    @Test
    public void pingKeepsWhatAnswersAndTimesTheTwoFastestLocalServers() throws Exception {
        PingUtil.pingSpeedList.clear();
        List<HushServer> fastest = new ArrayList<>();
        await(() -> {
            fastest.clear();
            fastest.addAll(PingUtil.pingSpeedList); // a copy: a later run refills the list
            // Needs two entries and a second time under 8888, the bound every kept server is
            // checked against below. Otherwise it starts another run, and await repeats the check
            // every 100 ms for up to about 30 s.
            if (fastest.size() == 2 && fastest.get(1).getPingTime() < 8888) {
                return true;
            }
            PingUtil.startPing(); // the timing uses the servers that answered an earlier run
            return false;
        });
        // The two kept entries must be different servers, not one server listed twice.
        assertNotEquals(fastest.get(0).getIpAddress(), fastest.get(1).getIpAddress());
        for (HushServer server : fastest) {
            assertFalse(server.isPool());
            assertTrue(server.getPingSuccess());
            assertTrue(server.getPingTime() < 8888); // a TCP connection to its port was timed
        }
        // 127.0.0.3 answered and is kept: another uk server falls back to it
        assertEquals("127.0.0.3", PingUtil.pickServer(server("127.0.0.9", "uk"), false).getIpAddress());
    }

    @Test
    public void pickServerKeepsAnAnsweringServerElseOneOfItsCountryElseAUsOne() throws Exception {
        ServerPoolManager.INSTANCE.applyServerPool(HushServerManagerServersTest.POOL);
        HushServer lost = server("127.0.0.9", "jp");
        // Waits until a ping run has left results that make pickServer give the unanswered jp
        // server a pool replacement; each failed check starts one more run.
        await(() -> {
            PingUtil.startPing();
            return PingUtil.pickServer(lost, true).isPool();
        });
        HushServer answered = server("127.0.0.2", "xx");
        assertSame(answered, PingUtil.pickServer(answered, false));
        HushServer sameCountry = PingUtil.pickServer(lost, false);
        assertEquals("127.0.0.2", sameCountry.getIpAddress());
        assertFalse(sameCountry.isPool());
        assertEquals("127.0.0.2", PingUtil.pickServer(lost, true).getIpAddress());
        // No answering server shares the code de, so a pool pick falls to a usa pool server, and a
        // non-pool pick gets 127.0.0.1.
        HushServer us = PingUtil.pickServer(server("127.0.0.9", "de"), true);
        assertEquals("usa", us.getCode());
        assertTrue(us.isPool());
        assertEquals("127.0.0.1", PingUtil.pickServer(server("127.0.0.9", "de"), false).getIpAddress());
    }
}
