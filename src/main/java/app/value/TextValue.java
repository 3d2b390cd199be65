/*
 * Wraps a text value for the config Value interface. When type is 0, every getter except asInt
 * returns an empty default (0, 0.0, "", false) without looking at the text. Otherwise the numeric
 * and boolean getters trim asString() and parse it. asInt returns the type code itself.
 */
package app.value;

import config.Value;

public final class TextValue implements Value {
    public final String text;
    public final int type;

    public TextValue(String text, int type) {
        this.text = text;
        this.type = type;
    }

    @Override // config.Value
    public final long asLong() {
        if (this.type == 0) {
            return 0L;
        }
        // Example: " 42 " trims to "42" and gives 42, while "4.2" fails Long parsing and is
        // rethrown as IllegalArgumentException carrying the original cause.
        String trim = asString().trim();
        try {
            return Long.valueOf(trim).longValue();
        } catch (NumberFormatException e10) {
            throw new IllegalArgumentException(String.format("%s%s%s", "[Value: ", trim, "] cannot be converted to a long."), e10);
        }
    }

    @Override // config.Value
    public final double asDouble() {
        if (this.type == 0) {
            return 0.0d;
        }
        String trim = asString().trim();
        try {
            return Double.valueOf(trim).doubleValue();
        } catch (NumberFormatException e10) {
            throw new IllegalArgumentException(String.format("%s%s%s", "[Value: ", trim, "] cannot be converted to a double."), e10);
        }
    }

    @Override // config.Value
    public final String asString() {
        if (this.type == 0) {
            return "";
        }
        // A non-zero type with null text throws, and since the parsing getters go through asString
        // they throw the same way.
        if (this.text != null) {
            return this.text;
        }
        throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
    }

    @Override // config.Value
    public final boolean asBoolean() {
        if (this.type == 0) {
            return false;
        }
        String trim = asString().trim();
        // Text that matches neither pattern is an error rather than false.
        if (BooleanPatterns.TRUE_PATTERN.matcher(trim).matches()) {
            return true;
        }
        if (BooleanPatterns.FALSE_PATTERN.matcher(trim).matches()) {
            return false;
        }
        throw new IllegalArgumentException(String.format("%s%s%s", "[Value: ", trim, "] cannot be converted to a boolean."));
    }

    @Override // config.Value
    public final int asInt() {
        return this.type;
    }
}
