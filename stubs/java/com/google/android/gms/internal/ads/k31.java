// Stand-in for the ads SDK (not served): an adapter's failure (b its error, whose a is the code).
package com.google.android.gms.internal.ads;

public final class k31 extends Exception {
    public final c5.l_2 b;

    public k31(c5.l_2 error) {
        super(error.b);
        b = error;
    }
}
