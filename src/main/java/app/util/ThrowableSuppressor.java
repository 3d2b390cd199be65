/*
 * Adds one exception to another as suppressed, using Throwable.addSuppressed found by reflection.
 * The lookup runs once, when the nested holder class is first used. If no matching method exists,
 * addSuppressed does nothing. Any failure, from the null checks or from the reflective call, is
 * rethrown unchecked and unwrapped. createStrategy returns Kotlin's default Random.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import java.lang.reflect.Method;

public class ThrowableSuppressor {
    public Random createStrategy() {
        return Random.Default;
    }

    public static final class SuppressedMethodLookup {
        /**
         * Null when Throwable has no public addSuppressed method that takes exactly one Throwable.
         */
        public static final Method addSuppressedMethod;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            int length = throwableMethods.length;
            int i = 0;
            Method found = null;
            while (true) {
                if (i >= length) {
                    break;
                }
                Method method = throwableMethods[i];
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // A method with zero or several parameters compares null with Throwable.class
                    // and is skipped.
                    if (Intrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                        found = method;
                        break;
                    }
                }
                i++;
            }
            addSuppressedMethod = found;
            // Looks up getSuppressed as well; the result is not kept
            int index = 0;
            while (index < length && !Intrinsics.areEqual(throwableMethods[index].getName(), "getSuppressed")) {
                index++;
            }
        }
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = SuppressedMethodLookup.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // rethrow throws the caught Throwable itself, so this outer throw is never reached; it
            // only lets the catch block end in a throw.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable, checked or not,
        // propagates without a wrapper.
        throw (T) thrown;
    }
}
