// Stand-in for the ads SDK (not served): an ad request's identity (b its gqi).
package com.google.android.gms.internal.ads;

public final class gh1 {
    public final String b;

    public gh1(String gqi) {
        b = gqi;
    }
}
