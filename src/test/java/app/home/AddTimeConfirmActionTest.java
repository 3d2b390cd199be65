/*
 * Runs the add-time buttons against a TestHost, using CountdownTimeUtilTest's helpers to reach a
 * connected home tab and to let time pass. The addTime helper taps a button and checks the whole
 * sequence: the loading dialog, the seconds added to CountdownTimeUtil.countdownSeconds, the
 * toast, and the button left disabled with a cool-down text. Ten minutes are added on home, then
 * thirty on the result page.
 */
package app.home;

import static countdown.time.CountdownTimeUtilTest.connectedHome;
import static countdown.time.CountdownTimeUtilTest.pass;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.TextView;
import app.ui.binding.ActivityResultBinding;
import com.peach.hushproxy.vpn.R;
import com.rentator.executil.activity.HushResultAc;
import countdown.time.CountdownTimeUtil;
import host.TestHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding time on the home tab and on the result page, each button with its own cool-down. */
@RunWith(RobolectricTestRunner.class)
public class AddTimeConfirmActionTest {
    private TestHost host;

    @Before
    public void start() throws Exception { host = new TestHost(); }

    @After
    public void stop() throws Exception {
        countdown.time.CountdownTimeUtilTest.settle();
        host.stop();
    }

    /** Taps the button: the loading dialog runs 3 s, then the time is added and the toast tells it. */
    private static void addTime(TextView button, long seconds, String toast, String coolDown) throws Exception {
        // countdownSeconds is static, so the change across the tap is the amount the tap added.
        long before = CountdownTimeUtil.countdownSeconds;
        button.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNotNull(loading.findViewById(R.id.text_progress));
        pass(40, 100);
        assertFalse(loading.isShowing());
        long added = CountdownTimeUtil.countdownSeconds - before;
        // The countdown keeps running meanwhile, so up to 9 s may be missing: for 600, anything
        // from 591 to 600 passes.
        assertTrue(added + " s added", added > seconds - 10 && added <= seconds);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(button.isEnabled());
        // The button text must match the cool-down pattern, and the text doubles as the failure
        // message.
        assertTrue(button.getText().toString(), button.getText().toString().matches(coolDown));
    }

    @Test
    public void addsTimeWhileConnected() throws Exception {
        HomeFragment home = connectedHome();
        // After the ten-minute add the text reads 04:xx or 05:xx.
        addTime(home.getBinding().k, 600, "10 minutes added", "0[45]:[0-5]\\d");
        // The cool-down started on k leaves l enabled.
        assertTrue(home.getBinding().l.isEnabled());

        HushResultAc result = Robolectric.buildActivity(HushResultAc.class).setup().get();
        TextView thirty = ((ActivityResultBinding) result.getBinding()).text30m;
        TestHost.idleFor(java.time.Duration.ofSeconds(2));
        // The thirty-minute cool-down reads 10:00 or 09:xx.
        addTime(thirty, 1800, "30 minutes added", "(10:00|09:[0-5]\\d)");
    }
}
