/*
 * Singleton with one method that writes a fixed warning under the FirebasePerformance tag. It
 * takes no details, so every failure logs the same line.
 */
package logging;

import android.util.Log;

/**
 * The performance collectors' log.
 */
public final class PerfLogger {
    private static final PerfLogger instance = new PerfLogger();

    public static PerfLogger getInstance() {
        return instance;
    }

    /**
     * Notes that a gauge could not be read or scheduled.
     */
    public void warn() {
        Log.w("FirebasePerformance", "Gauge collection failed");
    }
}
