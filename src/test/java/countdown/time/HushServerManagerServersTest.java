/*
 * Checks which list HushServerManager.getServers returns in each case. With the first argument
 * true it returns both of the pool's groups, and with it false one group chosen by the pool's
 * switch threshold. With the second argument false, or with the pool empty, it returns the remote
 * config list, and with no remote list and no network the embedded one. The pool's nodes use
 * loopback addresses, so the embedded list is told apart by its public ones. @After fetches remote
 * config again because the test removes the server list.
 */
package countdown.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.rentator.executil.base.HushApp;
import com.rentator.executil.entity.HushServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** HushServerManager.getServers: the pool, remote config's list or the embedded one. */
@RunWith(RobolectricTestRunner.class)
public class HushServerManagerServersTest {
    /**
     * One usa node under "north" and one jp node under "international"; the fields keep the names
     * the pool parser reads.
     */
    static final String POOL = "{\"north\":[" + node("127.0.0.1", "usa") + "],\"international\":["
            + node("127.0.0.2", "jp") + "],\"onto\":40}";

    static String node(String ip, String code) {
        return "{\"ability\":\"" + ip + "\",\"across\":1.0,\"country\":\"Pool-" + code + "\",\"really\":\"" + code
                + "\",\"blue\":[{\"race\":28388,\"myself\":\"m\",\"language\":\"p\"}]}";
    }

    static List<String> ips(List<HushServer> servers) {
        List<String> ips = new ArrayList<>();
        // Pool servers get a " pool" suffix, so one list of strings shows both each address and
        // its source.
        servers.forEach(s -> ips.add(s.getIpAddress() + (s.isPool() ? " pool" : "")));
        return ips;
    }

    @After
    public void restoreRemoteConfig() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    @Test
    public void poolWhenLoadedAndAskedForElseRemoteConfigElseEmbedded() {
        ServerPoolManager pool = ServerPoolManager.INSTANCE;
        pool.applyServerPool(POOL);
        assertEquals(Arrays.asList("127.0.0.1 pool", "127.0.0.2 pool"), ips(HushServerManager.getServers(true, true)));
        pool.setSwitchThreshold(99); // Random.nextInt(100) <= 99: the high level
        assertEquals(Arrays.asList("127.0.0.1 pool"), ips(HushServerManager.getServers(false, true)));
        pool.setSwitchThreshold(-1);
        // By the rule noted above, a threshold of -1 is never met, so only the international node
        // is returned.
        assertEquals(Arrays.asList("127.0.0.2 pool"), ips(HushServerManager.getServers(false, true)));
        List<String> remote = Arrays.asList("127.0.0.1", "127.0.0.2", "127.0.0.3");
        assertEquals(remote, ips(HushServerManager.getServers(false, false)));
        // Emptying the pool makes the pool request fall back to the remote list.
        pool.getServers().clear();
        assertEquals(remote, ips(HushServerManager.getServers(false, true)));

        // no network: nothing pings the embedded list's public addresses while the remote list is gone
        shadowOf((ConnectivityManager) HushApp.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        FirebaseRemoteConfig.getInstance().setValue("hush_servers_ss", null);
        List<HushServer> embedded = HushServerManager.getServers(false, false);
        // The embedded list holds two servers; the checks read the first one's name and the second
        // one's code and address.
        assertEquals(2, embedded.size());
        assertEquals("Atlanta-2603", embedded.get(0).getName());
        assertEquals("usa", embedded.get(1).getCode());
        assertFalse(embedded.get(1).getIpAddress().startsWith("127."));
    }
}
