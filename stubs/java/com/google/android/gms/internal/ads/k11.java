// Stand-in for the ads SDK (not served): a task watcher's pair of tasks (a timed from its start, b from its end).
package com.google.android.gms.internal.ads;

public final class k11 {
    public final qj1 a;
    public final qj1 b;

    public k11(qj1 a, qj1 b) {
        this.a = a;
        this.b = b;
    }
}
