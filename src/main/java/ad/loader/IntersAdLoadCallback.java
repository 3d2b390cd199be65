/*
 * Turns an interstitial load result into a HushAdCache and resumes the coroutine waiting on it. t
 * handles a failed load and v a successful one, and each resumes with its own cancellation
 * handler, which ignores the cause.
 */
package ad.loader;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

import com.rentator.executil.entity.HushAdCache;
import com.rentator.executil.entity.HushAdmob;

public final class IntersAdLoadCallback extends n5.b_2 {
    public final CancellableContinuation<HushAdCache> $cacheContinuation;
    public final HushAdmob $admob;

    public IntersAdLoadCallback(CancellableContinuation<? super HushAdCache> cacheContinuation, HushAdmob hushAdmob) {
        super();
        this.$cacheContinuation = (CancellableContinuation<HushAdCache>) cacheContinuation;
        this.$admob = hushAdmob;
    }

    @Override
    public final void t(c5.l_2 error) {
        // A failure entry holds no ad, is marked not loaded and has a zero timestamp; the error
        // itself is not kept.
        HushAdCache hushAdCache = new HushAdCache(this.$admob, null, false, 0L);
        IntersLoadErrorHandler intersLoadErrorHandler = IntersLoadErrorHandler.INSTANCE;
        this.$cacheContinuation.resume(hushAdCache, intersLoadErrorHandler);
    }

    @Override
    public final void v(Object ad) {
        // The ad arrives as Object; any type other than n5.a_2 would throw ClassCastException
        // here.
        n5.a_2 interstitialAd = (n5.a_2) ad;
        // On success the entry is marked loaded and stamped with the load time in milliseconds.
        HushAdCache hushAdCache = new HushAdCache(this.$admob, interstitialAd, true, System.currentTimeMillis());
        DefaultErrorHandler defaultErrorHandler = DefaultErrorHandler.INSTANCE;
        this.$cacheContinuation.resume(hushAdCache, defaultErrorHandler);
    }
}
