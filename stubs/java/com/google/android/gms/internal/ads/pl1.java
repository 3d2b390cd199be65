// Stand-in for the ads SDK (not served): who owns an impression.
package com.google.android.gms.internal.ads;

public enum pl1 {
    NATIVE,
    JAVASCRIPT,
    NONE
}
