// Stand-in for the ads SDK (not served): the call of v() on a listener.
package com.google.android.gms.internal.ads;

public final class no0 implements ym0.Call {
    public static final no0 a = new no0();

    @Override
    public void a(Object listener) {
        ((zt) listener).v();
    }
}
