// Stand-in for the ads SDK (not served): a loaded native ad.
package com.google.android.gms.internal.ads;

public final class xz extends r5.c_2 {
    public xz(c5.d_2 listener) {
        super(listener);
    }
}
