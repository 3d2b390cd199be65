/*
 * Relays callbacks to the superclass's set through f0: l and v pass fixed actions, and F wraps its
 * value in a new h71.
 */
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class oo0 extends ym0 implements zt {
    public oo0(Set set) {
        super(set);
    }

    @Override
    public final synchronized void l() {
        f0(mo0.a);
    }

    @Override
    public final void v() {
        f0(no0.a);
    }

    @Override
    public final void F(c30 value) {
        f0(new h71(4, value));
    }
}
