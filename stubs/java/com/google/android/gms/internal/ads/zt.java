// Stand-in for the ads SDK (not served): a listener of an ad's events (l, v, and F with a value).
package com.google.android.gms.internal.ads;

public interface zt {
    void l();

    void v();

    void F(c30 value);
}
