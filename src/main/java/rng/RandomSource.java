/*
 * One static Random created at class load; the private constructor prevents instances.
 */
package rng;

import java.util.Random;

/**
 * The random source shared by the performance code.
 */
public final class RandomSource {
    public static final Random random = new Random();

    private RandomSource() {
    }
}
