package app.clicklistener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.rentator.executil.activity.HushDetailAc;

public final class DetailInvokeAction extends Lambda implements Function0 {
    public final HushDetailAc activity;

    /**
     * Zero-argument action that runs HushDetailAc.callSuperBackPressed on the held activity each
     * time it is invoked.
     */
    public DetailInvokeAction(HushDetailAc hushDetailAc) {
        super(0);
        this.activity = hushDetailAc;
    }

    @Override
    public final Object invoke() {
        HushDetailAc.callSuperBackPressed(this.activity);
        return Unit.INSTANCE;
    }
}
