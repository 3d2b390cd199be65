/*
 * Singleton cancellation handler used by IpInfoCallback.onFailure; invoke throws if its Throwable
 * is null and otherwise just returns Unit, acting on nothing.
 */
package app.clicklistener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class IpInfoErrorHandler extends Lambda implements Function1 {
    public static final IpInfoErrorHandler INSTANCE = new IpInfoErrorHandler();

    public IpInfoErrorHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        return Unit.INSTANCE;
    }
}
