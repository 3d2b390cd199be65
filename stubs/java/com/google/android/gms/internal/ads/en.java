// Stand-in for the ads SDK (not served): one flag (b its value; only tests change it).
package com.google.android.gms.internal.ads;

public final class en {
    public volatile Object b;

    public en(Object value) {
        b = value;
    }

    public Object d() {
        return b;
    }
}
