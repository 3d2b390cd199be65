/*
 * Forwards task events to the logger c, logging "task." plus the given string and, for tasks some
 * watcher registered, also a "label." entry. The constructor maps each watcher's a and b to the
 * fixed label "ttc". e checks map a and calls c.c. d and t check map b and call c.d with the "f."
 * or "s." suffix. h does nothing.
 */
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Set;

public final class l11 implements tj1 {
    public final wj1 c;

    public final HashMap a;
    public final HashMap b;

    public l11(Set taskWatchers, wj1 logger) {

        this.c = logger;
        this.a = new HashMap<>();
        this.b = new HashMap<>();
        // The unchecked cast fails only when an element is read; a repeated key overwrites with
        // the same "ttc", so duplicates change nothing.
        for (k11 taskWatcher : (Set<k11>) taskWatchers) {
            a.put(taskWatcher.a, "ttc");
            b.put(taskWatcher.b, "ttc");
        }
    }

    @Override
    public final void d(qj1 task, String str, Throwable th) {
        this.c.d("task.".concat(String.valueOf(str)), "f.");
        if (this.b.containsKey(task)) {
            this.c.d("label.".concat(String.valueOf(this.b.get(task))), "f.");
        }
    }

    @Override
    public final void e(qj1 task, String str) {
        this.c.c("task.".concat(String.valueOf(str)));
        if (this.a.containsKey(task)) {
            this.c.c("label.".concat(String.valueOf(this.a.get(task))));
        }
    }

    @Override
    public final void h(String str) {
    }

    @Override
    public final void t(qj1 task, String str) {
        this.c.d("task.".concat(String.valueOf(str)), "s.");
        if (this.b.containsKey(task)) {
            this.c.d("label.".concat(String.valueOf(this.b.get(task))), "s.");
        }
    }
}
