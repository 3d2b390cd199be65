/*
 * Taps the home tab's start button with a real VpnService bound in and TestHost's servers behind
 * it. It then checks every layer: the connection flag, the service controller's state, the saved
 * profile, the logged events, the started activity and the button label. Setup wires bindService
 * to the service's binder, resets the static connection and tracker state, and clears what opening
 * the main page left behind. Teardown undoes the static parts. Connecting, disconnecting, the
 * permission prompt and an unreachable server each get a test.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peach.hushproxy.vpn.R;
import com.rentator.executil.activity.HushMainAc;
import com.rentator.executil.activity.HushResultAc;
import com.rentator.myss.database.PrivateDatabase;
import com.rentator.myss.database.ProfileEntity;
import com.rentator.myss.ss.ServiceHost;
import com.rentator.myss.ss.VpnService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.hush.jobs.ActivityTracker;
import app.hush.jobs.FirebaseLogger;
import app.settings.ServiceSettings;
import connection.VpnConnection;
import countdown.time.HushServerManager;
import host.TestHost;
import lb.ConnectionState;

/** The home tab's start button with the VPN service behind it, as a user taps it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private TestHost host;
    private Application app;
    private ServiceController<VpnService> service;
    private HushMainAc main;
    private HomeFragment home;

    @Before
    public void openHome() throws Exception {
        host = new TestHost();
        app = RuntimeEnvironment.getApplication();
        // The system would create the service on bindService; here the binder is registered.
        service = Robolectric.buildService(VpnService.class).create();
        Intent bind = new Intent(app, VpnService.class).setAction(ServiceHost.Helper.ACTION_SERVICE);
        // Any bindService to this component now receives the binder the created service returned
        // for the ACTION_SERVICE intent.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VpnService.class), service.get().onBind(bind));
        VpnConnection connection = HushServerManager.INSTANCE.getServiceConnection();
        // The connection lives in the HushServerManager singleton, so a previous test's binding
        // and callback would otherwise carry over.
        connection.setBound(false);
        connection.setCallback(null);
        HushServerManager.INSTANCE.setState(ConnectionState.Stopped);
        HushServerManager.autoSelect = true;
        ActivityTracker.startedCount = 0;
        ActivityTracker.wentToBackground = false;
        // A null prepare result means the VPN permission counts as already granted, so a tap goes
        // straight to starting the service.
        ShadowVpnService.setPrepareResult(null);
        main = Robolectric.buildActivity(HushMainAc.class).setup().get();
        // One second lets the fragments attach before HomeFragment is picked out.
        TestHost.idleFor(Duration.ofSeconds(1));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) home = (HomeFragment) f;
        // Clears the activities and events left by opening the page, so assertions see only the
        // test's own.
        shadowOf(main).clearNextStartedActivities();
        FirebaseLogger.analytics.a.events.clear();
    }

    @After
    public void stopHost() throws Exception {
        service.destroy();
        // listener and state are static in HushServerManager, so they are reset for the next test.
        HushServerManager.listener = null;
        HushServerManager.INSTANCE.setState(ConnectionState.Stopped);
        host.stop();
    }

    /** Taps the start button and hands the app's startService to the service, as the system would. */
    private void tapStart() {
        home.getView().findViewById(R.id.img_switch).performClick();
        startServices();
    }

    private void startServices() {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            // Only intents without an action are run as start commands; the rest are drained and
            // dropped.
            if (started.getAction() == null) service.withIntent(started).startCommand(0, 1);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        // Unlike AdTestBase.waitUntil, this gives up silently after 8 s; callers assert on their
        // own afterwards.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private boolean logged(String event) {
        // Each logged event is a pair whose first element is the event name.
        return FirebaseLogger.analytics.a.events.stream().anyMatch(e -> e.first.equals(event));
    }

    private String startedActivity() {
        // Consumes the next started activity, so each call returns a later one, or null when none
        // is left.
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private String label() {
        return ((TextView) home.getView().findViewById(R.id.text_connect)).getText().toString();
    }

    private void connect() throws Exception {
        tapStart();
        waitFor(HushServerManager::isConnected);
        assertTrue(HushServerManager.isConnected());
        // Thirteen more seconds pass, after which the result page has been started, as the first
        // test checks.
        TestHost.idleFor(Duration.ofSeconds(13));
    }

    @Test
    public void startConnectsToAServerPortAndOpensTheResultPage() throws Exception {
        connect();
        ProfileEntity profile = PrivateDatabase.INSTANCE.profileDao().get(ServiceSettings.INSTANCE.getProfileId());
        // The saved profile points at the host's VPN port on a loopback address, so the connection
        // ran against local servers.
        assertEquals(TestHost.VPN_PORT, profile.getPort());
        assertTrue(profile.getIpAddress().startsWith("127.0.0."));
        assertEquals(ConnectionState.Connected, service.get().getController().state);
        assertTrue(logged("hush_link0") && logged("hush_link2"));
        assertEquals(HushResultAc.class.getName(), startedActivity());
        assertEquals(app.getString(R.string.connected_vpn), label());
    }

    @Test
    public void grantingTheVpnPermissionConnects() throws Exception {
        // A non-null prepare result makes the tap ask for permission through
        // startActivityForResult instead of connecting.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.CONFIRM"));
        tapStart();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertFalse(HushServerManager.isConnected());
        // Cleared before the result arrives, so the retry is treated as granted.
        ShadowVpnService.setPrepareResult(null);
        // Delivering RESULT_OK to the activity resumes the start; its service start is then handed
        // over.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, null);
        startServices();
        waitFor(HushServerManager::isConnected);
        assertTrue(HushServerManager.isConnected());
    }

    @Test
    public void tapWhileConnectedDisconnectsAndOpensTheResultPage() throws Exception {
        connect();
        // Consumes the result page that connect opened, so the later check sees the one from
        // disconnecting.
        startedActivity();
        home.getView().findViewById(R.id.img_switch).performClick();
        // Four seconds of host time let the disconnect run before the wait on the flag.
        TestHost.idleFor(Duration.ofSeconds(4));
        waitFor(() -> !HushServerManager.isConnected());
        assertEquals(ConnectionState.Stopped, service.get().getController().state);
        assertTrue(logged("hush_disLink") && logged("hush_enter_4"));
        assertEquals(HushResultAc.class.getName(), startedActivity());
        assertEquals(app.getString(R.string.start_vpn), label());
    }

    @Test
    public void aServerThatDoesNotAnswerLeavesTheHomeTabDisconnected() throws Exception {
        host.vpnServers.stop();
        tapStart();
        // The wait ends once hush_link1 has been logged.
        waitFor(() -> logged("hush_link1"));
        assertFalse(HushServerManager.isConnected());
        assertEquals(ConnectionState.Stopped, service.get().getController().state);
        assertEquals("Try it agin.", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.start_vpn), label());
        // The same 13 s that leads to the result page after a connect starts no activity here.
        TestHost.idleFor(Duration.ofSeconds(13));
        assertNull(startedActivity());
    }
}
