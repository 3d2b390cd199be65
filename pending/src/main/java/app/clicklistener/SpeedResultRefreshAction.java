package app.clicklistener;

import com.rentator.executil.activity.HushSpeedResultAc;

public final class SpeedResultRefreshAction extends ec.k_2 implements dc.a_2 {
    public final HushSpeedResultAc activity;

    /**
     * Zero-argument action that runs HushSpeedResultAc.invokeSuperOnBackPressed on the held
     * activity whenever it is invoked.
     */
    public SpeedResultRefreshAction(HushSpeedResultAc hushSpeedResultAc) {
        super(0);
        this.activity = hushSpeedResultAc;
    }

    @Override
    public final Object a() {
        HushSpeedResultAc.invokeSuperOnBackPressed(this.activity);
        return rb.j_2.a;
    }
}
