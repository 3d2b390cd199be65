/*
 * Turns an app-open ad load result into a HushAdCache and resumes the coroutine waiting on it. t
 * covers a failed load and v a successful one, and each passes its own cancellation handler, which
 * ignores the cause.
 */
package ad.loader;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

import com.rentator.executil.entity.HushAdCache;
import com.rentator.executil.entity.HushAdmob;

public final class OpenAdLoadCallback extends e5.a_2.a_3 {
    public final CancellableContinuation<HushAdCache> $cacheContinuation;
    public final HushAdmob $admob;

    public OpenAdLoadCallback(CancellableContinuation<? super HushAdCache> cacheContinuation, HushAdmob hushAdmob) {
        super();
        this.$cacheContinuation = (CancellableContinuation<HushAdCache>) cacheContinuation;
        this.$admob = hushAdmob;
    }

    @Override
    public final void t(c5.l_2 error) {
        // A failure entry holds no ad, is marked not loaded and has a zero timestamp; the error is
        // not kept.
        HushAdCache hushAdCache = new HushAdCache(this.$admob, null, false, 0L);
        OpenLoadErrorHandler openLoadErrorHandler = OpenLoadErrorHandler.INSTANCE;
        this.$cacheContinuation.resume(hushAdCache, openLoadErrorHandler);
    }

    @Override
    public final void v(Object ad) {
        // The ad arrives as Object and must be an e5.a_2, or the cast throws.
        e5.a_2 appOpenAd = (e5.a_2) ad;
        // A success entry is marked loaded and stamped with the current time in milliseconds.
        HushAdCache hushAdCache = new HushAdCache(this.$admob, appOpenAd, true, System.currentTimeMillis());
        SilentErrorHandler silentErrorHandler = SilentErrorHandler.INSTANCE;
        this.$cacheContinuation.resume(hushAdCache, silentErrorHandler);
    }
}
