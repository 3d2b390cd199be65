/*
 * Exposes config.Value's true-value pattern under another name; it is the same Pattern object, so
 * matching behaves identically.
 */
package app.value;

import config.Value;

import java.util.regex.Pattern;

/**
 * Reads remote config values; its pattern is the one a true boolean value matches.
 */
public final class ValueParser {
    public static final Pattern pattern = Value.BooleanPatterns.TRUE_PATTERN;

    private ValueParser() {
    }
}
