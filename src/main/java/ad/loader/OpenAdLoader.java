/*
 * Coroutine body that starts an app-open ad load for the record's ad unit, using a default request
 * and OpenAdLoadCallback. It checks the unit id and requires the main thread. If two flags are
 * both on, it hands the whole load to a background executor; otherwise it builds a remote ad
 * loader itself, attaches the callback and sends the request. Either way it returns Unit at once,
 * and the result reaches the waiting coroutine only through the callback.
 */
package ad.loader;

import com.google.android.gms.common.internal.Preconditions;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.cp;
import com.google.android.gms.internal.ads.cx;
import com.google.android.gms.internal.ads.d60;
import com.google.android.gms.internal.ads.en;
import com.google.android.gms.internal.ads.jj;
import com.google.android.gms.internal.ads.on;
import com.google.android.gms.internal.ads.v50;
import com.rentator.executil.base.HushApp;
import com.rentator.executil.entity.HushAdCache;
import com.rentator.executil.entity.HushAdmob;


import j5.b4_2;
import j5.c4_2;
import j5.k0_2;
import j5.k2_2;
import j5.n_2;
import j5.r_2;


@DebugMetadata(c = "com.rentator.executil.admanager.HushAdmobLoading$openAd$2$1", f = "HushAdmobLoading.kt", l = {}, m = "invokeSuspend")
public final class OpenAdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HushAdmob $admob;
    public final CancellableContinuation<HushAdCache> $cacheContinuation;

    public OpenAdLoader(HushAdmob hushAdmob, CancellableContinuation<? super HushAdCache> cacheContinuation, Continuation<? super OpenAdLoader> continuation) {
        super(2, (Continuation) continuation);
        this.$admob = hushAdmob;
        this.$cacheContinuation = (CancellableContinuation<HushAdCache>) cacheContinuation;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a copy bound to the given continuation and runs its body at once with Unit.
        return ((OpenAdLoader) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OpenAdLoader(this.$admob, this.$cacheContinuation, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure before it started.
        ResultKt.throwOnFailure(result);
        HushApp app = HushApp.app;
        HushAdmob hushAdmob = this.$admob;
        String adUnit = hushAdmob.getAdUnit();
        c5.f_2.a_2 requestBuilder = new c5.f_2.a_2();
        c5.f_2 request = new c5.f_2(requestBuilder);
        OpenAdLoadCallback callback = new OpenAdLoadCallback(this.$cacheContinuation, hushAdmob);
        // A null ad unit throws here, before any loading starts.
        Preconditions.checkNotNull(adUnit, "adUnitId cannot be null.");
        // Throws unless called on the main thread, so this coroutine must be dispatched there.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        on.a(app);
        // The background path is taken only when both this flag and backgroundLoadFlag read true;
        // if either is false, control falls through to the direct load below.
        if ((Boolean) cp.d.d()) {
            en backgroundLoadFlag = on.K9;
            if ((Boolean) r_2.d.c.a(backgroundLoadFlag)) {
                v50.b.execute(new e5.b_2(app, adUnit, request, callback));
                // Returning here keeps the direct load below from also running.
                return Unit.INSTANCE;
            }
        }
        k2_2 requestParcel = request.a;
        cx adapterCreator = new cx();
        try {
            // keeps the RemoteException catch valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            c4_2 adSize = c4_2.B();
            n_2 clientApi = j5.p_2.f.b;
            // The loader is created for this app, ad unit and adapter creator; d returns it as a
            // k0_2.
            k0_2 adLoader = (k0_2) new j5.g_2(clientApi, app, adSize, adUnit, adapterCreator).d(app, false);
            // When the loader is null, no callback is attached and no request is sent.
            if (adLoader != null) {
                // The callback is attached before the request goes out, so a listener is already
                // in place when the result arrives.
                adLoader.f2(new jj(callback, adUnit));
                adLoader.R1(b4_2.a(app, requestParcel));
            }
        } catch (RemoteException e) {
            // A failed remote call is logged and not rethrown, and the callback is not invoked.
            d60.f("#007 Could not call remote method.", e);
        }
        return Unit.INSTANCE;
    }
}
