package app.hush.jobs;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentator.executil.entity.HushTbaPositionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.TbaCollector;

@RunWith(RobolectricTestRunner.class)
public class FirebaseLoggerTest {
    @Test
    public void eventsGoToAnalyticsAndUploadTheirStringAndDoubleParameters() throws Exception {
        TbaCollector tba = new TbaCollector();
        System.setProperty("hush.tba_url", tba.url());
        Bundle params = new Bundle();
        params.putString("currency", "USD");
        params.putDouble("value", 0.25);
        params.putInt("count", 3);
        FirebaseLogger.logEvent(params, "t4_revenue");
        assertEquals(3, FirebaseLogger.analytics.a.events.stream().filter(e -> e.first.equals("t4_revenue")).findFirst().get().second.getInt("count"));
        assertTrue(HushTbaPositionTest.waitFor(() -> tba.received.stream().anyMatch(b -> b.contains("t4_revenue")), 5000));
        JsonObject body = JsonParser.parseString(tba.received.stream().filter(b -> b.contains("t4_revenue")).findFirst().get()).getAsJsonObject();
        assertEquals("t4_revenue", body.get("damsel").getAsString());
        assertEquals(JsonParser.parseString("{\"currency\":\"USD\",\"value\":0.25}"), body.get("t4_revenue"));
        tba.stop();

        FirebaseLogger.logStringEvent("hush_place", "b");
        assertEquals("b", FirebaseLogger.analytics.a.userProperties.get("hush_place"));
    }
}
