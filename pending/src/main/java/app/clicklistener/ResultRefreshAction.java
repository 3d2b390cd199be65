package app.clicklistener;

import com.rentator.executil.activity.HushResultAc;

public final class ResultRefreshAction extends ec.k_2 implements dc.a_2 {
    public final HushResultAc activity;

    /**
     * Zero-argument action that runs HushResultAc.invokeSuperOnBackPressed on the held activity
     * when invoked.
     */
    public ResultRefreshAction(HushResultAc hushResultAc) {
        super(0);
        this.activity = hushResultAc;
    }

    @Override
    public final Object a() {
        HushResultAc.invokeSuperOnBackPressed(this.activity);
        return rb.j_2.a;
    }
}
