/*
 * Holds six public long traffic counters and a static helper that turns a bytes-per-second rate
 * into a short text label.
 */
package dialog;


public final class TrafficStats2 {
    public long bytesSent;
    public long bytesReceived;
    public long lastBytesSent;
    public long lastBytesReceived;
    public long packetsSent;
    public long packetsReceived;

    /**
     * Picks the largest binary unit the rate reaches; for example, 1536 gives 1.5 KB, shown as
     * "1.50 KB/s", while exactly 1024 fails the strict KB test and prints "1024.00 B/s".
     */
    public static String formatSpeed(final double n) {
        // bytes in one KB, MB and GB
        final long n2 = 1024L;
        final long n3 = n2 * 1024L;
        final long n4 = n2 * n3;
        String format;
        if (n >= n4) {
            format = "%.2f GB/s";
            final float n5 = (float)n / n4;
            format = String.format(format, n5);
        }
        else if (n >= n3) {
            final float n6 = (float)n / n3;
            // Above 100 MB/s the decimals are dropped; for example, 200 MiB/s prints "200 MB/s".
            format = ((n6 > 100.0f) ? "%.0f MB/s" : "%.1f MB/s");
            format = String.format(format, n6);
        }
        else if (n > 1024.0) {
            final float n8 = (float)n / 1024.0f;
            format = ((n8 > 100.0f) ? "%.0f KB/s" : "%.2f KB/s");
            format = String.format(format, n8);
        }
        else {
            final float n9 = (float)n;
            format = String.format("%.2f B/s", n9);
        }
        return format;
    }
}
