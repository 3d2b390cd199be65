// Stand-in for the ads SDK (not served): an event's fields (a), and a timer of labels (c starts one, d records its time under a prefix).
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class wj1 {
    public final Map<String, String> a = new LinkedHashMap<>();
    private final Map<String, Long> started = new HashMap<>();

    public static wj1 b(String action) {
        wj1 event = new wj1();
        event.a.put("action", action);
        return event;
    }

    public final wj1 a(String key, String value) {
        a.put(key, value);
        return this;
    }

    public final void e(gh1 request) {
        a.put("gqi", request.b);
    }

    public final void c(String label) {
        started.put(label, System.currentTimeMillis());
    }

    public final void d(String label, String prefix) {
        Long start = started.remove(label);
        a.put(prefix + label, String.valueOf(start == null ? 0L : System.currentTimeMillis() - start));
    }
}
