// Stand-in for the ads SDK (not served): the SDK's background executor (b).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class v50 {
    public static final Executor b = Executors.newSingleThreadExecutor();
}
