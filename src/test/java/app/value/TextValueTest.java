/*
 * Checks how a TextValue, got through RemoteSettings from Firebase Remote Config values set in the
 * test, converts its text to long, double, boolean and string, and how a key with no value reads.
 * The finally block clears the three keys so other tests do not see them.
 */
package app.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import config.RemoteSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextValueTest {
    @Test
    public void convertsRemoteValuesAndReadsAMissingOneAsEmpty() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setValue("t11_number", " 42 ");
        config.setValue("t11_flag", "Yes");
        config.setValue("t11_text", "abc");
        try {
            TextValue number = RemoteSettings.getInstance().getValue("t11_number");
            // The spaces around " 42 " are trimmed, so both asLong and asDouble read 42.
            assertEquals(42L, number.asLong());
            assertEquals(42.0, number.asDouble(), 0);
            // asInt does not give 42 here; it equals the value's source constant, remote for a key
            // set above and static for the missing one below.
            assertEquals(FirebaseRemoteConfig.VALUE_SOURCE_REMOTE, number.asInt());
            assertTrue(RemoteSettings.getInstance().getValue("t11_flag").asBoolean());
            TextValue text = RemoteSettings.getInstance().getValue("t11_text");
            // Text that is not a number fails with an IllegalArgumentException whose message
            // quotes the value.
            assertEquals("[Value: abc] cannot be converted to a long.", assertThrows(IllegalArgumentException.class, text::asLong).getMessage());
            assertThrows(IllegalArgumentException.class, text::asBoolean);
            TextValue missing = RemoteSettings.getInstance().getValue("t11_missing");
            assertEquals(FirebaseRemoteConfig.VALUE_SOURCE_STATIC, missing.asInt());
            assertEquals(0L, missing.asLong());
            assertEquals("", missing.asString());
            assertFalse(missing.asBoolean());
            // A TextValue built with null text throws from asString rather than giving the empty
            // string a missing key gives.
            assertThrows(IllegalArgumentException.class, () -> new TextValue(null, 2).asString());
        } finally {
            config.setValue("t11_number", null);
            config.setValue("t11_flag", null);
            config.setValue("t11_text", null);
        }
    }
}
