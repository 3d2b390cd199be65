/*
 * Checks how TrafficStats2.formatSpeed picks the unit and decimals. 1024 still prints in bytes,
 * 1536 prints as 1536/1024 = 1.50 KB, and values of 150 or more in their unit print with no
 * decimals.
 */
package dialog;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class TrafficStats2Test {
    @Test
    public void formatSpeedPicksTheUnitAndPrecisionByRange() {
        // The expected strings use a period as the decimal point, which the US locale gives.
        Locale.setDefault(Locale.US);
        assertEquals("0.00 B/s", TrafficStats2.formatSpeed(0));
        assertEquals("1024.00 B/s", TrafficStats2.formatSpeed(1024));
        assertEquals("1.50 KB/s", TrafficStats2.formatSpeed(1536));
        assertEquals("150 KB/s", TrafficStats2.formatSpeed(150 * 1024));
        assertEquals("1.5 MB/s", TrafficStats2.formatSpeed(1572864));
        assertEquals("150 MB/s", TrafficStats2.formatSpeed(157286400));
        assertEquals("2.00 GB/s", TrafficStats2.formatSpeed(2.0 * 1024 * 1024 * 1024));
    }
}
