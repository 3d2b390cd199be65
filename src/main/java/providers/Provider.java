/*
 * A single-method interface, so lambdas can implement it; get returns an untyped Object.
 */
package providers;

/**
 * Supplies a value when asked.
 */
public interface Provider {
    Object get();
}
