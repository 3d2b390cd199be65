// Stand-in for the ads SDK (not served): a set of listeners; f0 makes one call on each.
package com.google.android.gms.internal.ads;

import java.util.Set;

public class ym0 {
    private final Set<?> listeners;

    public ym0(Set set) {
        listeners = set;
    }

    protected final synchronized void f0(Call call) {
        for (Object listener : listeners) {
            call.a(listener);
        }
    }

    /** One call made on a listener. */
    public interface Call {
        void a(Object listener);
    }
}
