// Stand-in for the ads SDK (not served): the call of l() on a listener.
package com.google.android.gms.internal.ads;

public final class mo0 implements ym0.Call {
    public static final mo0 a = new mo0();

    @Override
    public void a(Object listener) {
        ((zt) listener).l();
    }
}
