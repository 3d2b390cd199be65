/*
 * Shared, stateless cancellation handler that IpInfoCallback passes when resuming with an empty
 * string after a non-200 response; it only checks that its Throwable is non-null and returns Unit.
 */
package app.clicklistener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class IpInfoEmptyHandler extends Lambda implements Function1 {
    public static final IpInfoEmptyHandler INSTANCE = new IpInfoEmptyHandler();

    public IpInfoEmptyHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        return Unit.INSTANCE;
    }
}
