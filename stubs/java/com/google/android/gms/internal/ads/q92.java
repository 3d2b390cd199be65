// Stand-in for the ads SDK (not served): a message builder, started from a default instance (a).
package com.google.android.gms.internal.ads;

public class q92 {
    protected final Object a;

    protected q92(Object defaultInstance) {
        a = defaultInstance;
    }
}
