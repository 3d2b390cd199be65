/*
 * Coroutine body that starts one interstitial load. When run, it builds a default ad request for
 * the record's ad unit and passes the waiting continuation to IntersAdLoadCallback. The load
 * result therefore arrives later through that callback, not through this coroutine's return value.
 * invoke creates a fresh copy bound to the given continuation and runs it right away.
 */
package ad.loader;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;

import com.rentator.executil.base.HushApp;
import com.rentator.executil.entity.HushAdCache;
import com.rentator.executil.entity.HushAdmob;



@DebugMetadata(c = "com.rentator.executil.admanager.HushAdmobLoading$intersAd$2$1", f = "HushAdmobLoading.kt", l = {}, m = "invokeSuspend")
public final class IntersAdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HushAdmob $admob;
    public final CancellableContinuation<HushAdCache> $cacheContinuation;

    public IntersAdLoader(HushAdmob hushAdmob, CancellableContinuation<? super HushAdCache> cacheContinuation, Continuation<? super IntersAdLoader> continuation) {
        super(2, (Continuation) continuation);
        this.$admob = hushAdmob;
        this.$cacheContinuation = (CancellableContinuation<HushAdCache>) cacheContinuation;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a copy and then calls invokeSuspend with Unit; a coroutine lambda is started
        // this way.
        return ((IntersAdLoader) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The copy shares this ad record and continuation; only its own coroutine continuation
        // differs.
        return (Continuation<Unit>) (Continuation) new IntersAdLoader(this.$admob, this.$cacheContinuation, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure before it started.
        ResultKt.throwOnFailure(result);
        HushApp app = HushApp.app;
        HushAdmob hushAdmob = this.$admob;
        String adUnit = hushAdmob.getAdUnit();
        c5.f_2.a_2 requestBuilder = new c5.f_2.a_2();
        // Returns as soon as the load is requested; completion is signalled only when the callback
        // resumes the continuation.
        n5.a_2.b(app, adUnit, new c5.f_2(requestBuilder), new IntersAdLoadCallback(this.$cacheContinuation, hushAdmob));
        return Unit.INSTANCE;
    }
}
