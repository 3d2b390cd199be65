/*
 * Zero-argument action holding a HushLocationAc. Each invoke passes it to the static
 * HushLocationAc.callSuperOnBackPressed and returns Unit, so code that takes a Function0 can
 * trigger that back handling later.
 */
package app.clicklistener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.rentator.executil.activity.HushLocationAc;

public final class LocationInvokeAction extends Lambda implements Function0 {
    public final HushLocationAc activity;

    public LocationInvokeAction(HushLocationAc hushLocationAc) {
        super(0);
        this.activity = hushLocationAc;
    }

    @Override
    public final Object invoke() {
        HushLocationAc.callSuperOnBackPressed(this.activity);
        return Unit.INSTANCE;
    }
}
