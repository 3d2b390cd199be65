// Stand-in for the ads SDK (not served): the flags (F7 adapter status as an event, K9 app-open loads in the background) and their reader.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class on {
    public static final en F7 = new en(false);
    public static final en K9 = new en(false);

    public static void a(Context context) {
    }

    public Object a(en flag) {
        return flag.d();
    }
}
