// Stand-in for the ads SDK (not served): the mark of a message or its builder.
package com.google.android.gms.internal.ads;

public interface bb2 {
}
