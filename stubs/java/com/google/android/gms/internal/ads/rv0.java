// Stand-in for the ads SDK (not served): makes reports (a).
package com.google.android.gms.internal.ads;

public class rv0 {
    public qv0 a() {
        return new qv0();
    }
}
