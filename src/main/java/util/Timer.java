/*
 * Takes both readings at construction: a wall-clock start for timestamps and a nanoTime baseline,
 * so changes to the wall clock do not skew elapsedMicros.
 */
package util;

/**
 * A start time on the wall clock, in microseconds, and the time elapsed since, measured on the
 * monotonic clock.
 */
public final class Timer {
    public final long startMicros;
    private final long startNanos;

    public Timer() {
        // Milliseconds scaled up, so the last three digits are always zero.
        startMicros = System.currentTimeMillis() * 1000L;
        startNanos = System.nanoTime();
    }

    public long elapsedMicros() {
        // Integer division truncates: 1,999 ns elapsed reads as 1 microsecond.
        return (System.nanoTime() - startNanos) / 1000L;
    }
}
