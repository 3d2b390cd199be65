package app.home;

import ec.k_2;

/**
 * Deferred callback that runs HomeFragment's state check and result opening for the fragment it
 * holds.
 */
public final class ControlStartAction extends k_2 implements dc.a_2 {
    public final HomeFragment fragment;

    public ControlStartAction(HomeFragment homeFragment) {
        super(0);
        this.fragment = homeFragment;
    }

    @Override
    public final Object a() {
        HomeFragment.checkStateAndOpenResult(this.fragment);
        return rb.j_2.a;
    }
}
