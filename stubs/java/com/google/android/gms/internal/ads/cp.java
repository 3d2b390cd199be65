// Stand-in for the ads SDK (not served): the flag that lets loads leave the calling thread (d).
package com.google.android.gms.internal.ads;

public final class cp {
    public static final en d = new en(false);
}
