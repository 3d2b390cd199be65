// Stand-in for the ads SDK (not served): an impression's type.
package com.google.android.gms.internal.ads;

public enum ol1 {
    DEFINED_BY_JAVASCRIPT
}
