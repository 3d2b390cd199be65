/*
 * Zero-argument action that passes its HushResultAc to the static
 * HushResultAc.invokeSuperOnBackPressed on each invoke and returns Unit, so the activity's back
 * handling can be left to a Function0 caller.
 */
package app.clicklistener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.rentator.executil.activity.HushResultAc;

public final class ResultRefreshAction extends Lambda implements Function0 {
    public final HushResultAc activity;

    public ResultRefreshAction(HushResultAc hushResultAc) {
        super(0);
        this.activity = hushResultAc;
    }

    @Override
    public final Object invoke() {
        HushResultAc.invokeSuperOnBackPressed(this.activity);
        return Unit.INSTANCE;
    }
}
