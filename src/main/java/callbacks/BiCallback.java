/*
 * A single-method callback; each implementation decides how to read the name and the untyped
 * value.
 */
package callbacks;

/**
 * Takes a name and the value that goes with it.
 */
public interface BiCallback {
    void accept(String name, Object value);
}
