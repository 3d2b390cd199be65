// Stand-in for the ads SDK (not served): a watcher of tasks (e started, t succeeded, d failed, h a name seen).
package com.google.android.gms.internal.ads;

public interface tj1 {
    void d(qj1 task, String name, Throwable error);

    void e(qj1 task, String name);

    void h(String name);

    void t(qj1 task, String name);
}
