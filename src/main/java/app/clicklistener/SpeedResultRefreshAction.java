/*
 * Zero-argument action bound to one HushSpeedResultAc. Each invoke hands it to the static
 * HushSpeedResultAc.invokeSuperOnBackPressed and returns Unit, so whoever holds this Function0 can
 * run the back navigation later.
 */
package app.clicklistener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.rentator.executil.activity.HushSpeedResultAc;

public final class SpeedResultRefreshAction extends Lambda implements Function0 {
    public final HushSpeedResultAc activity;

    public SpeedResultRefreshAction(HushSpeedResultAc hushSpeedResultAc) {
        super(0);
        this.activity = hushSpeedResultAc;
    }

    @Override
    public final Object invoke() {
        HushSpeedResultAc.invokeSuperOnBackPressed(this.activity);
        return Unit.INSTANCE;
    }
}
