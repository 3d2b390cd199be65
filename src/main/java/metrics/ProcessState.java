/*
 * Four constants with no fields or behaviour; UNKNOWN comes first, so its ordinal is zero.
 */
package metrics;

/**
 * Whether the app was in the foreground, the background or both while gauges were collected.
 */
public enum ProcessState {
    UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
