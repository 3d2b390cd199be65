/*
 * Binds a real VpnService's binder to HushServerManager's service connection by hand, then drives
 * the service controller's states. It checks what reaches the manager, the static listener and the
 * recorded Firebase events. @Before sets the manager to Stopped, points the listener at a list and
 * clears the recorded events, so each test sees only its own transitions. States are delivered
 * through the main looper, which the tests idle before asserting.
 */
package countdown.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rentator.myss.ss.ServiceHost;
import com.rentator.myss.ss.VpnService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.hush.jobs.FirebaseLogger;
import connection.VpnConnection;
import lb.ConnectionState;

/** The VPN service's states as they reach HushServerManager and the home tab's listener. */
@RunWith(RobolectricTestRunner.class)
public class HushServerManagerTest {
    private final List<ConnectionState> heard = new ArrayList<>();
    private VpnService service;

    @Before
    public void bindTheService() {
        service = Robolectric.buildService(VpnService.class).create().get();
        VpnConnection connection = HushServerManager.INSTANCE.getServiceConnection();
        connection.setCallback(HushServerManager.INSTANCE);
        // onServiceConnected is called directly with the binder the service returns for this
        // intent, so no component name is needed.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), VpnService.class).setAction(ServiceHost.Helper.ACTION_SERVICE);
        connection.onServiceConnected(null, service.onBind(bind));
        HushServerManager.INSTANCE.setState(ConnectionState.Stopped);
        HushServerManager.listener = heard::add;
        FirebaseLogger.analytics.a.events.clear();
    }

    private boolean logged(String event) {
        // Each recorded event is a pair whose first value is its name.
        return FirebaseLogger.analytics.a.events.stream().anyMatch(e -> e.first.equals(event));
    }

    @Test
    public void connectedReachesTheListenerAndThePingOfTheCheckHostIsLogged() throws Exception {
        service.getController().setState(ConnectionState.Connecting, null);
        service.getController().setState(ConnectionState.Connected, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HushServerManager.isConnected());
        // Connecting was set as well, yet only Connected reaches the listener.
        assertEquals(List.of(ConnectionState.Connected), heard);
        long end = System.currentTimeMillis() + 8000;
        while (!logged("hush_network1") && !logged("hush_network0") && System.currentTimeMillis() < end) Thread.sleep(20);
        assertTrue(logged("hush_link2") && logged("hush_network1"));
    }

    @Test
    public void stoppedReachesTheListener() {
        HushServerManager.INSTANCE.setState(ConnectionState.Connected);
        // Starting from Connected, only the final Stopped is passed to the listener, not Stopping;
        // the message does not change the resulting state.
        service.getController().setState(ConnectionState.Stopping, null);
        service.getController().setState(ConnectionState.Stopped, "connection lost");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectionState.Stopped, HushServerManager.INSTANCE.getState());
        assertEquals(List.of(ConnectionState.Stopped), heard);
    }
}
