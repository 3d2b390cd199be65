// Stand-in for the ads SDK (not served): a value an ad event carries.
package com.google.android.gms.internal.ads;

public final class c30 {
}
