package app.clicklistener;

import com.rentator.executil.activity.HushDetailAc;

public final class DetailInvokeAction extends ec.k_2 implements dc.a_2 {
    public final HushDetailAc activity;

    /**
     * Zero-argument action that runs HushDetailAc.callSuperOnBackPressed on the held activity each
     * time it is invoked.
     */
    public DetailInvokeAction(HushDetailAc hushDetailAc) {
        super(0);
        this.activity = hushDetailAc;
    }

    @Override
    public final Object a() {
        HushDetailAc.callSuperOnBackPressed(this.activity);
        return rb.j_2.a;
    }
}
