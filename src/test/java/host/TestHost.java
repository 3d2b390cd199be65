/*
 * Starts the local servers for a test or run: a TbaCollector, an IpLookupServer, a pool server fed
 * from stubs/data/pool_servers.json, and TCP listeners on three loopback addresses. It then sets
 * the hush.* system properties to their URLs. Create one in setup and call stop() in teardown, so
 * the next one can bind the same port. The static helpers need no instance; they register the
 * store's referrer service and run the main looper.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.android.finsky.externalreferrer.GetInstallReferrerService;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;

import standin.IpLookupServer;
import standin.ServerPoolServer;
import standin.TbaCollector;
import standin.TcpListeners;

/**
 * The host's part for the start example and the tests: the stand-in servers on this machine with
 * every address setting pointing at them, and the store's install-referrer service.
 */
public final class TestHost {
    /**
     * Every listener uses this port, which the pool test also expects as the pool server's port.
     */
    public static final int VPN_PORT = 28388;
    public final TbaCollector tba;
    public final IpLookupServer ipLookup;
    public final ServerPoolServer pool;
    public final TcpListeners vpnServers;

    public TestHost() throws IOException {
        tba = new TbaCollector();
        ipLookup = new IpLookupServer();
        pool = new ServerPoolServer(Paths.get("stubs/data/pool_servers.json"));
        vpnServers = new TcpListeners(VPN_PORT, "127.0.0.1", "127.0.0.2", "127.0.0.3");
        // Each new TestHost sets these again, so a test that changes one, like the pool fallback
        // tests, affects only itself.
        System.setProperty("hush.tba_url", tba.url());
        System.setProperty("hush.ip_lookup_url", ipLookup.url());
        System.setProperty("hush.server_pool_url", pool.url());
    }

    /** Registers the store's install-referrer service, answering with the given referrer. */
    public static void installReferrer(String referrer) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = GetInstallReferrerService.STORE_PACKAGE;
        // Both the long and the int version code are set, so a check through either sees
        // STORE_VERSION.
        store.setLongVersionCode(GetInstallReferrerService.STORE_VERSION);
        store.versionCode = GetInstallReferrerService.STORE_VERSION;
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(GetInstallReferrerService.STORE_PACKAGE,
                GetInstallReferrerService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter(GetInstallReferrerService.ACTION));
        // Binding gets this binder from a service made with new and never started, so no service
        // lifecycle runs.
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                new GetInstallReferrerService(referrer).onBind(null));
    }

    /** Runs the main looper's tasks, and those due within the given time of the fake clock. */
    public static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Frees every port so the next test's TestHost can bind the same addresses.
     */
    public void stop() throws IOException {
        tba.stop();
        ipLookup.stop();
        pool.stop();
        vpnServers.stop();
    }
}
