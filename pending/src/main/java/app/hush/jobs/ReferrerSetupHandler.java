package app.hush.jobs;

import core.Unit;
import functions.Function1;
import runtime.Lambda;

/**
 * No-op cancellation handler for referrer setup completion.
 */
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
