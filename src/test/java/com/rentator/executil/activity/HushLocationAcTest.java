/*
 * Checks how the location page shows its lookup: ip, city, region and country come from the lookup
 * answer, and missing fields show as dashes. When the lookup fails while connected, the connected
 * server's address, name and code fill in. The connection state and current server are global, so
 * both are reset after each test.
 */
package com.rentator.executil.activity;

import static org.junit.Assert.assertEquals;

import app.ui.binding.ActivityLocationBinding;
import com.rentator.executil.entity.HushServer;
import countdown.time.HushServerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.TestHost;
import lb.ConnectionState;

@RunWith(RobolectricTestRunner.class)
public class HushLocationAcTest {
    private TestHost host;
    /**
     * Kept in a field so the test can still reach the page after lookUp returns.
     */
    private HushLocationAc page;

    @Before
    public void startHost() throws Exception {
        host = new TestHost();
        HushServerManager.INSTANCE.setState(ConnectionState.Idle);
    }

    @After
    public void stopHost() throws Exception {
        HushServerManager.INSTANCE.setState(ConnectionState.Idle);
        HushServerManager.currentServer = null;
        host.stop();
    }

    /** Opens the page, waits for its lookup, and gives ip, city, region and country as shown. */
    private String lookUp() throws Exception {
        page = Robolectric.buildActivity(HushLocationAc.class).setup().get();
        // Waiting on the page's job keeps the views from being read before it completes.
        PageTesting.await(() -> page.getJob().isCompleted());
        ActivityLocationBinding b = (ActivityLocationBinding) page.getBinding();
        return b.ipText.getText() + " " + b.cityText.getText() + " " + b.regionText.getText() + " " + b.countryText.getText();
    }

    @Test
    public void showsThePlaceTheLookupGivesAndGoesBackThroughTheAd() throws Exception {
        assertEquals("127.0.0.1 Mountain View California US", lookUp());
        PageTesting.goesBackThroughTheAd(page, ((ActivityLocationBinding) page.getBinding()).imgBack::performClick);
    }

    @Test
    public void fallsBackToTheConnectedServerOrDashes() throws Exception {
        // An answer without city, region and country, while not connected.
        host.ipLookup.places.clear();
        // With the host's places cleared, all four fields read --, the ip included.
        assertEquals("-- -- -- --", lookUp());
        // A lookup that fails, while connected.
        HushServer server = new HushServer();
        server.setIpAddress("127.0.0.2");
        server.setName("Tokyo-01");
        server.setCode("jp");
        HushServerManager.currentServer = server;
        HushServerManager.INSTANCE.setState(ConnectionState.Connected);
        // Port 1 on loopback makes the lookup fail; region has no server value to fall back on, so
        // it stays --.
        System.setProperty("hush.ip_lookup_url", "http://127.0.0.1:1/json");
        assertEquals("127.0.0.2 Tokyo-01 -- jp", lookUp());
    }
}
