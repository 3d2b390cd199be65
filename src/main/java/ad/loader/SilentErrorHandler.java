package ad.loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Cancellation handler for resuming after a loaded app-open ad; it ignores the cause.
public final class SilentErrorHandler extends Lambda implements Function1 {
    /**
     * Single shared instance. The handler holds no state, so one object serves every resume.
     */
    public static final SilentErrorHandler INSTANCE = new SilentErrorHandler();

    public SilentErrorHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((Throwable) it, "it");
        return Unit.INSTANCE;
    }
}
