// Stand-in for the ads SDK (not served): where events go; this one logs them.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class xj1 {
    public void a(wj1 event) {
        Log.i("Ads", "event " + event.a);
    }
}
