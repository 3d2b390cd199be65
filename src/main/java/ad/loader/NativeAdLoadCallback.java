/*
 * Receives a loaded native ad and resumes the waiting coroutine with a HushAdCache that holds the
 * ad, is marked loaded and is stamped with the current time.
 */
package ad.loader;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

import com.google.android.gms.internal.ads.xz;
import com.rentator.executil.entity.HushAdCache;
import com.rentator.executil.entity.HushAdmob;

public final class NativeAdLoadCallback implements r5.c_2.b_2 {
    public final CancellableContinuation<HushAdCache> cacheContinuation;
    public final HushAdmob admob;

    public NativeAdLoadCallback(CancellableContinuation cacheContinuation, HushAdmob hushAdmob) {
        this.cacheContinuation = cacheContinuation;
        this.admob = hushAdmob;
    }

    @Override
    public final void a(xz nativeAd) {
        HushAdCache hushAdCache = new HushAdCache(this.admob, nativeAd, true, System.currentTimeMillis());
        NoopErrorHandler noopErrorHandler = NoopErrorHandler.INSTANCE;
        // The handler runs only if the coroutine is cancelled before the value is delivered, and
        // it ignores the cause.
        this.cacheContinuation.resume(hushAdCache, noopErrorHandler);
    }
}
