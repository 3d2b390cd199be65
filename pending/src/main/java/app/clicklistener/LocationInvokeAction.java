package app.clicklistener;

import com.rentator.executil.activity.HushLocationAc;

public final class LocationInvokeAction extends ec.k_2 implements dc.a_2 {
    public final HushLocationAc activity;

    /**
     * Zero-argument action that runs HushLocationAc.callSuperOnBackPressed on the held activity
     * whenever it is invoked.
     */
    public LocationInvokeAction(HushLocationAc hushLocationAc) {
        super(0);
        this.activity = hushLocationAc;
    }

    @Override
    public final Object a() {
        HushLocationAc.callSuperOnBackPressed(this.activity);
        return rb.j_2.a;
    }
}
