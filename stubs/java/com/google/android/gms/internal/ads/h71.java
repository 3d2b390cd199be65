// Stand-in for the ads SDK (not served): a call on a listener with a value; kind 4 is F(value).
package com.google.android.gms.internal.ads;

public final class h71 implements ym0.Call {
    private final int kind;
    private final Object value;

    public h71(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void a(Object listener) {
        if (kind == 4) {
            ((zt) listener).F((c30) value);
        }
    }
}
