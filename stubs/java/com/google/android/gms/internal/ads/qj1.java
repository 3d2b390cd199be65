// Stand-in for the ads SDK (not served): one kind of task the SDK runs.
package com.google.android.gms.internal.ads;

public final class qj1 {
}
