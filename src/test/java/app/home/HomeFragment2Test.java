/*
 * Opens the main activity, switches to the settings tab and reaches the rows through
 * HomeFragment2's binding. Each row's click is checked by the intent it starts, read from the
 * activity's shadow in start order. Two rows open app pages and two open the store listing,
 * checked by assertStoreListing.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.ui.binding.ActivityMainBinding;
import app.ui.binding.HomeBinding2;
import com.peach.hushproxy.vpn.R;
import com.rentator.executil.activity.HushDetailAc;
import com.rentator.executil.activity.HushLocationAc;
import com.rentator.executil.activity.HushMainAc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import host.TestHost;

@RunWith(RobolectricTestRunner.class)
public class HomeFragment2Test {
    private TestHost host;

    @Before
    public void startHost() throws Exception {
        host = new TestHost();
    }

    @After
    public void stopHost() throws Exception {
        host.stop();
    }

    @Test
    public void rowsOpenTheLocationThePrivacyPageAndTheStoreListing() {
        HushMainAc main = Robolectric.buildActivity(HushMainAc.class).setup().get();
        ((ActivityMainBinding) main.getBinding()).rgTab.check(R.id.rb_setting);
        // One second of host time lets the tab switch attach the fragment before it is looked for.
        TestHost.idleFor(Duration.ofSeconds(1));
        HomeBinding2 rows = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment2) rows = (HomeBinding2) ((HomeFragment2) fragment).getBinding();
        }
        while (shadowOf(main).getNextStartedActivity() != null) ; // the guide
        rows.vpnView.performClick();
        assertEquals(HushLocationAc.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        rows.vpnPrepareView.performClick();
        assertEquals(HushDetailAc.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        rows.marketView.performClick();
        assertStoreListing(shadowOf(main).getNextStartedActivity());
        rows.forwardView.performClick();
        // The market and forward rows open the same listing.
        assertStoreListing(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Expects a view intent carrying the market details uri of the app's own package, addressed to
     * the store app's package.
     */
    static void assertStoreListing(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.peach.hushproxy.vpn", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }
}
