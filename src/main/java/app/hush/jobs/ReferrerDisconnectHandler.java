/*
 * A shared no-op cancellation handler that InstallReferrerListener passes with its false result on
 * disconnect; it ignores its argument and returns Unit.
 */
package app.hush.jobs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReferrerDisconnectHandler extends Lambda implements Function1 {
    public static final ReferrerDisconnectHandler instance = new ReferrerDisconnectHandler();

    public ReferrerDisconnectHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
