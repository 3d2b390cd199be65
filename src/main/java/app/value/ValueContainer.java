/*
 * Wraps the given map in a read-only view: writes through values throw, but later changes to the
 * caller's own map still show.
 */
package app.value;

import java.util.Collections;
import java.util.Map;

/**
 * A set of remote config values by key, as a listener is handed them.
 */
public final class ValueContainer {
    public final Map<String, String> values;

    public ValueContainer(Map<String, String> values) {
        this.values = Collections.unmodifiableMap(values);
    }
}
