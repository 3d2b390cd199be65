/*
 * Forwards an ad's click and close events to its position and, on a load failure, resumes the
 * waiting coroutine with an empty cache entry so the awaiting caller still receives a result.
 */
package ad.loader;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;

import com.rentator.executil.entity.HushAdCache;
import com.rentator.executil.entity.HushAdPosition;
import com.rentator.executil.entity.HushAdmob;

public final class AdClickCloseCallback extends c5.d_2 {
    public final CancellableContinuation<HushAdCache> cacheContinuation;
    public final HushAdmob admob;
    public final HushAdPosition position;

    public AdClickCloseCallback(CancellableContinuation cacheContinuation, HushAdmob hushAdmob, HushAdPosition hushAdPosition) {
        super();
        this.cacheContinuation = cacheContinuation;
        this.admob = hushAdmob;
        this.position = hushAdPosition;
    }

    @Override
    public final void O() {
        // The click is reported with the ad unit read from this ad's record.
        this.position.click(this.admob.getAdUnit());
    }

    @Override
    public final void a() {
        this.position.close();
    }

    @Override
    public final void c(c5.l_2 error) {
        // A failure entry has no ad object, is marked not loaded and has a zero timestamp; the
        // error argument is dropped.
        HushAdCache hushAdCache = new HushAdCache(this.admob, null, false, 0L);
        EmptyErrorHandler emptyErrorHandler = EmptyErrorHandler.INSTANCE;
        this.cacheContinuation.resume(hushAdCache, emptyErrorHandler);
    }
}
