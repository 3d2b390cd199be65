/*
 * A shared no-op cancellation handler that InstallReferrerListener passes with the setup result,
 * which is true only for response code 0.
 */
package app.hush.jobs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReferrerSetupHandler extends Lambda implements Function1 {
    public static final ReferrerSetupHandler instance = new ReferrerSetupHandler();

    public ReferrerSetupHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
