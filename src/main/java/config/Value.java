/*
 * Interface for reading one config value as a long, double, string or boolean. BooleanPatterns
 * holds the case-insensitive words that count as a boolean.
 */
package config;

import java.util.regex.Pattern;

/**
 * A remote config value, read as the type the caller needs.
 */
public interface Value {
    long asLong();

    double asDouble();

    String asString();

    boolean asBoolean();

    /**
     * Where the value came from: 0 no value (static), 1 a default, 2 remote config.
     */
    int asInt();

    /**
     * The words a boolean value may be written in, in any case; an empty value reads false.
     */
    final class BooleanPatterns {
        /**
         * Anchored at both ends, so "yes" matches but "yes!" and " yes" do not; "TRUE" matches
         * through CASE_INSENSITIVE.
         */
        public static final Pattern TRUE_PATTERN =
                Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
        /**
         * A string that matches neither pattern, such as "2", counts as neither true nor false.
         */
        public static final Pattern FALSE_PATTERN =
                Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

        private BooleanPatterns() {
        }
    }
}
