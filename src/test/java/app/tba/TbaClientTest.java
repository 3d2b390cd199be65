/*
 * Checks that TbaClient.buildPayload gathers device readings, system settings and stored mmkv
 * values into one nested JSON object, and that the install upload posts that exact text to a local
 * collector. The test seeds the Android ID, SIM operator, a battery broadcast and four mmkv keys,
 * and pins the locale and time zone. It then builds the payload with the fixed value 1234 and
 * compares the whole serialized string before sending it.
 */
package app.tba;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.rentator.executil.base.HushApp;
import com.rentator.executil.entity.HushTbaPosition;
import com.rentator.executil.entity.HushTbaPositionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.TimeZone;

import standin.TbaCollector;

@RunWith(RobolectricTestRunner.class)
public class TbaClientTest {
    @Test
    public void aPayloadCarriesTheDevicesFieldsToTheCollector() throws Exception {
        HushApp app = HushApp.app;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("46001");
        // A sticky battery broadcast with level 45 of scale 100 is what surfaces as poetic 45.0 in
        // the expected text.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
        HushApp.mmkv.encode("user_country_name", "JP");
        HushApp.mmkv.encode("hush_referrer_place", "d");
        HushApp.mmkv.encode("hush_current_address", "10.0.0.7");
        HushApp.mmkv.encode("hush_tba_google_id", "g-1");
        // The default zone is kept so it can be put back straight after buildPayload, and later
        // tests do not run in the Asia/Kolkata zone set below.
        TimeZone zone = TimeZone.getDefault();
        // Locale.JAPAN is what yields consul "ja_JP" in the expected text.
        Locale.setDefault(Locale.JAPAN);
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // The 1234 passed here comes back unchanged as the toll field.
        JsonObject payload = TbaClient.buildPayload(1234L);
        TimeZone.setDefault(zone);
        String expected = "{\"carlsbad\":{\"hush_user\":\"JP\",\"hush_place\":\"d\"},"
                + "\"admiral\":{\"dahomey\":\"com.peach.hushproxy.vpn\",\"cascade\":\"tva\",\"far\":\"320*470\",\"coulomb\":\"" + Build.BRAND
                + "\",\"zachary\":\"JP\",\"quantile\":\"Q\",\"certain\":\"10.0.0.7\"},\"brainy\":{\"poetic\":45.0},"
                + "\"jewett\":{\"mesh\":\"a1b2c3\",\"hank\":\"g-1\",\"infernal\":\"" + Build.MODEL + "\",\"fell\":\"" + Build.VERSION.RELEASE
                + "\",\"murmur\":\"" + Build.CPU_ABI2 + "\"},\"ardent\":{\"moldavia\":\"" + Build.BRAND + "\",\"ratify\":\""
                + DeviceInfo.INSTANCE.getDistinctId() + "\",\"your\":\"2.2.1\",\"consul\":\"ja_JP\",\"toll\":1234,\"dummy\":5,\"soapsud\":\"46001\"}}";
        // The quantile value is not fixed, so it is read back from the payload and replaced by Q
        // before comparing; replace touches every occurrence, so that value must not also appear
        // elsewhere in the text.
        String quantile = payload.getAsJsonObject("admiral").get("quantile").getAsString();
        assertEquals(expected, payload.toString().replace(quantile, "Q"));

        TbaCollector tba = new TbaCollector();
        System.setProperty("hush.tba_url", tba.url());
        HushTbaPosition.INSTALL.uploadData(payload, true);
        // The collector must hold the exact serialized payload; polling for up to 5000 ms lets the
        // upload finish after uploadData returns.
        assertTrue(HushTbaPositionTest.waitFor(() -> tba.received.contains(payload.toString()), 5000));
        tba.stop();
    }
}
