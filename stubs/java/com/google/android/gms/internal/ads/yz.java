// Stand-in for the ads SDK (not served): wraps a native ad's loaded listener (a) for a loader.
package com.google.android.gms.internal.ads;

public final class yz {
    public final r5.c_2.b_2 a;

    public yz(r5.c_2.b_2 listener) {
        a = listener;
    }
}
