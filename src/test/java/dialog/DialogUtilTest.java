/*
 * Tests DialogUtil's grade dialog on a HushDetailAc page built by Robolectric. It checks which
 * star and button taps open the store page, which show a thanks toast, and that every showing adds
 * one to AppUtils' grade times. The rate helper drives one showing, and the test reads the
 * activities and toasts the shadows recorded.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.peach.hushproxy.vpn.R;
import com.rentator.executil.activity.HushDetailAc;
import com.rentator.executil.base.HushApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.TestHost;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {
    private static final String THANKS = "Thank you for your comments, we will carefully optimize the app!";
    private TestHost host;
    private HushDetailAc page;

    @Before
    public void startHost() throws Exception {
        host = new TestHost();
        // After building the page, drains the activities it started during setup, so the next
        // started activity read is one the dialog opened.
        page = Robolectric.buildActivity(HushDetailAc.class).setup().get();
        while (shadowOf(page).getNextStartedActivity() != null) ;
    }

    @After
    public void stopHost() throws Exception {
        host.stop();
    }

    /** Shows the dialog, taps the given stars (none: as first shown) and then the given button. */
    private Dialog rate(int stars, int button) {
        // A new DialogUtil for each showing; the latest dialog is the one just opened.
        new DialogUtil(page).showGradeDialog(page);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Zero taps no star and keeps the rating the dialog first shows; the test expects that to
        // open the store, just as four or five stars do.
        if (stars != 0) dialog.findViewById(stars).performClick();
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void fourOrFiveStarsOpenTheStoreFewerThankAndEveryShowingCounts() {
        // Starts the count at zero so the five showings below give exactly 5.
        HushApp.mmkv.encode("hush_grade_times", 0);
        rate(0, R.id.text_ok);
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals("market://details?id=com.peach.hushproxy.vpn", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        rate(R.id.img_star4, R.id.text_ok);
        assertEquals(store.getDataString(), shadowOf(page).getNextStartedActivity().getDataString());
        assertNull(ShadowToast.getTextOfLatestToast());
        rate(R.id.img_star3, R.id.text_ok);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(THANKS, ShadowToast.getTextOfLatestToast());
        // Clears the thanks toast so the null check after the close and cancel taps sees only
        // toasts they made.
        ShadowToast.reset();
        // Close and cancel dismiss without opening the store or thanking, whatever the stars, but
        // these showings still count.
        rate(R.id.img_star5, R.id.img_close);
        rate(R.id.img_star1, R.id.text_cancel);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(5, AppUtils.getGradeTimes());
    }
}
