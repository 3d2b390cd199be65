// Stand-in for the ads SDK (not served): one report (a its fields, b adds adapter info, c sends it; this one logs it).
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class qv0 {
    public final Map<String, String> a = new LinkedHashMap<>();

    public final void a(String key, String value) {
        a.put(key, value);
    }

    public final void b(eh1 adapterInfo) {
        a.put("aai", adapterInfo.w);
    }

    public void c() {
        Log.i("Ads", "report " + a);
    }
}
