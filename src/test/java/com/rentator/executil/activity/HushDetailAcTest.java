/*
 * Checks the detail page: its text view shows the privacy_data_title string, and both the back
 * image and the system back leave through the ad flow that PageTesting.goesBackThroughTheAd
 * checks. A second page is built for the system back so each path starts from a new page. A
 * TestHost runs around the test.
 */
package com.rentator.executil.activity;

import static org.junit.Assert.assertEquals;

import app.ui.binding.ActivityDetailBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.TestHost;

@RunWith(RobolectricTestRunner.class)
public class HushDetailAcTest {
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
    public void showsThePrivacyTextAndBothBacksGoThroughTheAd() throws Exception {
        HushDetailAc page = Robolectric.buildActivity(HushDetailAc.class).setup().get();
        ActivityDetailBinding binding = (ActivityDetailBinding) page.getBinding();
        assertEquals(page.getString(com.peach.hushproxy.vpn.R.string.privacy_data_title), binding.textInfo.getText().toString());
        PageTesting.goesBackThroughTheAd(page, () -> binding.imgBack.performClick());
        HushDetailAc again = Robolectric.buildActivity(HushDetailAc.class).setup().get();
        PageTesting.goesBackThroughTheAd(again, again::onBackPressed);
    }
}
