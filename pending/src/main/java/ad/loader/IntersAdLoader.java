package ad.loader;

import com.google.android.gms.internal.ads.c1_2;
import com.rentator.executil.base.HushApp;
import com.rentator.executil.entity.HushAdCache;
import com.rentator.executil.entity.HushAdmob;

import dc.p_2;

import nc.a0_2;

/**
 * Coroutine body that starts one interstitial load. The result reaches the caller through
 * $cacheContinuation, which IntersAdLoadCallback resumes.
 */
@yb.e_2(c = "com.rentator.executil.admanager.HushAdmobLoading$intersAd$2$1", f = "HushAdmobLoading.kt", l = {}, m = "invokeSuspend")
public final class IntersAdLoader extends yb.h_2 implements p_2 {
    public final HushAdmob $admob;
    public final nc.i_2<HushAdCache> $cacheContinuation;

    public IntersAdLoader(HushAdmob hushAdmob, nc.i_2<? super HushAdCache> cacheContinuation, wb.d_2<? super IntersAdLoader> continuation) {
        super(2, (wb.d_2) continuation);
        this.$admob = hushAdmob;
        this.$cacheContinuation = (nc.i_2<HushAdCache>) cacheContinuation;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((IntersAdLoader) (Object) create((a0_2) scope, (wb.d_2) continuation)).invokeSuspend(rb.j_2.a);
    }

    @Override
    public final wb.d_2<rb.j_2> create(Object value, wb.d_2<?> continuation) {
        return (wb.d_2<rb.j_2>) (wb.d_2) new IntersAdLoader(this.$admob, this.$cacheContinuation, (wb.d_2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        c1_2.p(result);
        HushApp hushApp = HushApp.INSTANCE;
        HushApp app = HushApp.Companion.getApp();
        HushAdmob hushAdmob = this.$admob;
        String adUnit = hushAdmob.getAdUnit();
        c5.f_2.a_2 requestBuilder = new c5.f_2.a_2();
        // The body returns right after starting the load. The callback resumes the continuation
        // later, on both success and failure.
        n5.a_2.b(app, adUnit, new c5.f_2(requestBuilder), new IntersAdLoadCallback(this.$cacheContinuation, hushAdmob));
        return rb.j_2.a;
    }
}
