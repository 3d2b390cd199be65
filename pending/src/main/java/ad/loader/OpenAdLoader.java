package ad.loader;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.c1_2;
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

import dc.p_2;

import j5.b4_2;
import j5.c4_2;
import j5.k0_2;
import j5.k2_2;
import j5.n_2;
import j5.r_2;

import nc.a0_2;

/**
 * Coroutine body that starts one app-open ad load. OpenAdLoadCallback resumes $cacheContinuation
 * with the outcome.
 */
@yb.e_2(c = "com.rentator.executil.admanager.HushAdmobLoading$openAd$2$1", f = "HushAdmobLoading.kt", l = {}, m = "invokeSuspend")
public final class OpenAdLoader extends yb.h_2 implements p_2 {
    public final HushAdmob $admob;
    public final nc.i_2<HushAdCache> $cacheContinuation;

    public OpenAdLoader(HushAdmob hushAdmob, nc.i_2<? super HushAdCache> cacheContinuation, wb.d_2<? super OpenAdLoader> continuation) {
        super(2, (wb.d_2) continuation);
        this.$admob = hushAdmob;
        this.$cacheContinuation = (nc.i_2<HushAdCache>) cacheContinuation;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OpenAdLoader) (Object) create((a0_2) scope, (wb.d_2) continuation)).invokeSuspend(rb.j_2.a);
    }

    @Override
    public final wb.d_2<rb.j_2> create(Object value, wb.d_2<?> continuation) {
        return (wb.d_2<rb.j_2>) (wb.d_2) new OpenAdLoader(this.$admob, this.$cacheContinuation, (wb.d_2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c1_2.p(result);
        HushApp hushApp = HushApp.INSTANCE;
        HushApp app = HushApp.Companion.getApp();
        HushAdmob hushAdmob = this.$admob;
        String adUnit = hushAdmob.getAdUnit();
        c5.f_2.a_2 requestBuilder = new c5.f_2.a_2();
        c5.f_2 request = new c5.f_2(requestBuilder);
        OpenAdLoadCallback callback = new OpenAdLoadCallback(this.$cacheContinuation, hushAdmob);
        // Both checks run before any load work starts. As its message states, the second requires
        // the main UI thread.
        d6.l_2.i(adUnit, "adUnitId cannot be null.");
        d6.l_2.d("#008 Must be called on the main UI thread.");
        on.a(app);
        // When both flags are on, the load goes to a background executor and this body returns at
        // once. Otherwise the load runs inline below.
        if ((Boolean) cp.d.d()) {
            en backgroundLoadFlag = on.K9;
            if ((Boolean) r_2.d.c.a(backgroundLoadFlag)) {
                v50.b.execute(new e5.b_2(app, adUnit, request, callback));
                return rb.j_2.a;
            }
        }
        // Inline path: build a loader for the ad unit, attach the callback, then send the request.
        // Keep the callback attached before the request is sent.
        k2_2 requestParcel = request.a;
        cx adapterCreator = new cx();
        try {
            // keeps the RemoteException catch valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            c4_2 adSize = c4_2.B();
            n_2 clientApi = j5.p_2.f.b;
            clientApi.getClass();
            k0_2 adLoader = (k0_2) new j5.g_2(clientApi, app, adSize, adUnit, adapterCreator).d(app, false);
            // With a null loader, no request is sent and the callback is not attached.
            if (adLoader != null) {
                adLoader.f2(new jj(callback, adUnit));
                adLoader.R1(b4_2.a(app, requestParcel));
            }
        } catch (RemoteException e) {
            // A remote call failure is logged and not rethrown, so the body still returns
            // normally.
            d60.f("#007 Could not call remote method.", e);
        }
        return rb.j_2.a;
    }
}
