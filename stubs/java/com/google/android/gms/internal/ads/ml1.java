// Stand-in for the ads SDK (not served): an impression's creative type.
package com.google.android.gms.internal.ads;

public enum ml1 {
    DEFINED_BY_JAVASCRIPT
}
