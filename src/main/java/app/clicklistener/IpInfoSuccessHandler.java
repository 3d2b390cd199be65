/*
 * Singleton cancellation handler paired with the body text on a 200 response in IpInfoCallback;
 * like the other two handlers it checks its Throwable is non-null and returns Unit.
 */
package app.clicklistener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class IpInfoSuccessHandler extends Lambda implements Function1 {
    public static final IpInfoSuccessHandler INSTANCE = new IpInfoSuccessHandler();

    public IpInfoSuccessHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        return Unit.INSTANCE;
    }
}
