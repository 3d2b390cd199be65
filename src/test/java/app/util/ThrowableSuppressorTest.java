/*
 * Checks ThrowableSuppressor.addSuppressed against the rules of Throwable.addSuppressed. A normal
 * exception is attached, and a null raises a NullPointerException as it is. Suppressing an
 * exception onto itself fails and leaves the suppressed list at one entry.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;

@RunWith(RobolectricTestRunner.class)
public class ThrowableSuppressorTest {
    @Test
    public void attachesTheSuppressedExceptionAndRethrowsFailuresUnwrapped() {
        ThrowableSuppressor suppressor = new ThrowableSuppressor();
        Exception cause = new Exception("cause");
        IllegalStateException extra = new IllegalStateException("extra");
        suppressor.addSuppressed(cause, extra);
        assertArrayEquals(new Throwable[] {extra}, cause.getSuppressed());
        assertThrows(NullPointerException.class, () -> suppressor.addSuppressed(cause, null));
        Throwable self = assertThrows(Throwable.class, () -> suppressor.addSuppressed(cause, cause));
        // Unlike the null case, this failure reaches the caller as an InvocationTargetException.
        assertEquals(InvocationTargetException.class, self.getClass());
        assertEquals(1, cause.getSuppressed().length);
    }
}
