// Stand-in for the ads SDK (not served): the mediation adapter creator a loader is built with.
package com.google.android.gms.internal.ads;

public final class cx {
}
